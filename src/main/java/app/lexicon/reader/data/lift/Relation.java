/*
 * A typed link to another entry or sense, named by ref, with its own traits.
 */
package app.lexicon.reader.data.lift;

import java.util.ArrayList;
import java.util.List;

/**
 * A relation of some type to the entry or sense that ref names.
 */
public class Relation extends Element {
	private String ref;
	private String type;
	private List<Trait> traits = new ArrayList<Trait>();

	public Relation(String ref, String type) {
		this.ref = ref;
		this.type = type;
	}

	public String getRef() {
		return ref;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public List<Trait> getTraits() {
		return traits;
	}

	/**
	 * Replaces the list object itself, so a list held from an earlier getTraits call is no longer
	 * the relation's.
	 */
	public void setTraits(List<Trait> traits) {
		this.traits = traits;
	}
}
