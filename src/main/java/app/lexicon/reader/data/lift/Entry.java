/*
 * Holds one lexicon entry: its ref, homograph order, lexical unit and citation texts, senses,
 * traits, related entries and the element lists placed before and after its senses. Senses are
 * created only through addSense, which ties each one back to this entry so that Sense.isPrimary
 * can find its position.
 */
package app.lexicon.reader.data.lift;

import java.util.ArrayList;
import java.util.List;

/**
 * A lexicon entry: its lexical unit and citation, senses, traits and the elements before and after
 * its senses.
 */
public class Entry {
	private String id;
	private int order = 0;
	private int mainEntryId = 0;
	private boolean complete = false;
	private Pronunciation lexicalUnit = new Pronunciation();
	private Pronunciation citation = new Pronunciation();
	private List<Sense> senses = new ArrayList<Sense>();
	private ElementList leadingElements = new ElementList();
	private ElementList trailingElements = new ElementList();
	private List<Trait> traits = new ArrayList<Trait>();
	private List<Entry> related = new ArrayList<Entry>();

	public Entry(String id) {
		this.id = id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * The ref is the id passed to the constructor or setId; Project.findEntry compares refs as
	 * strings.
	 */
	public String getRef() {
		return id;
	}

	/**
	 * Nothing in the reading layer locks an entry.
	 */
	public boolean isLocked() {
		return false;
	}

	public Pronunciation getLexicalUnit() {
		return lexicalUnit;
	}

	public Pronunciation getCitation() {
		return citation;
	}

	/**
	 * The homograph number that LIFT's order attribute gives.
	 */
	public void setOrder(int order) {
		this.order = order;
	}

	public List<Sense> getSenses() {
		return senses;
	}

	/**
	 * Throws IndexOutOfBoundsException for an index outside the sense list.
	 */
	public Sense getSense(int index) {
		return senses.get(index);
	}

	public Sense addSense() {
		// The back reference lets the sense ask whether it is the entry's first.
		Sense sense = new Sense(this);
		senses.add(sense);
		return sense;
	}

	public ElementList getLeadingElements() {
		return leadingElements;
	}

	public ElementList getTrailingElements() {
		return trailingElements;
	}

	public void setComplete(boolean complete) {
		this.complete = complete;
	}

	public void setMainEntryId(int mainEntryId) {
		this.mainEntryId = mainEntryId;
	}

	public List<Trait> getTraits() {
		return traits;
	}

	public void addRelated(Entry entry) {
		related.add(entry);
	}

	public boolean hasRelated(Entry entry) {
		// Entry does not override equals, so this checks for the same object, not an equal ref.
		return related.contains(entry);
	}
}
