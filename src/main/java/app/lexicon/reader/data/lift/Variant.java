/*
 * A variant form, per form, with its own traits.
 */
package app.lexicon.reader.data.lift;

import java.util.ArrayList;
import java.util.List;

/**
 * A variant form of an entry, with its traits.
 */
public class Variant extends Pronunciation {
	private List<Trait> traits = new ArrayList<Trait>();

	public List<Trait> getTraits() {
		return traits;
	}
}
