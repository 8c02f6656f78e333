/*
 * One sense of an entry, holding per-form glosses, definitions and reversal texts, its examples,
 * traits and the elements placed before and after it. It keeps its owning entry so it can tell
 * whether it is the first sense. Reversal texts set here are copied into the project's indexes by
 * Project.addSense when the sense closes.
 */
package app.lexicon.reader.data.lift;

import app.lexicon.reader.data.common.writing.Form;

import java.util.ArrayList;
import java.util.List;

/**
 * A sense of an entry: glosses, definitions, reversals, examples, traits and the elements before
 * and after its gloss or definition.
 */
public class Sense {
	private Entry entry;
	private String id;
	private String number;
	private String partOfSpeech;
	private Pronunciation gloss = new Pronunciation();
	private Pronunciation definition = new Pronunciation();
	private Pronunciation reversals = new Pronunciation();
	private List<Example> examples = new ArrayList<Example>();
	private ElementList leadingElements = new ElementList();
	private ElementList trailingElements = new ElementList();
	private List<Trait> traits = new ArrayList<Trait>();

	public Sense(Entry entry) {
		this.entry = entry;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	/**
	 * True for the entry's first sense.
	 */
	public boolean isPrimary() {
		// Needs the sense to be in its entry's list, as Entry.addSense ensures; with an empty list
		// getSense(0) throws.
		return entry.getSense(0) == this;
	}

	/**
	 * Elements go after the sense once it has a gloss or a definition.
	 */
	public boolean usesTrailingElements() {
		// True as soon as any gloss or definition is set, even an empty text, since setting a form
		// adds a key to the map.
		return !gloss.getTexts().isEmpty() || !definition.getTexts().isEmpty();
	}

	public ElementList getLeadingElements() {
		return leadingElements;
	}

	public ElementList getTrailingElements() {
		return trailingElements;
	}

	public Example addExample() {
		Example example = new Example();
		examples.add(example);
		return example;
	}

	public Pronunciation getGloss() {
		return gloss;
	}

	public void setGloss(Form form, String text) {
		gloss.set(form, text);
	}

	public void setDefinition(Form form, String text) {
		definition.set(form, text);
	}

	public Pronunciation getReversals() {
		return reversals;
	}

	public void setReversal(Form form, String text) {
		// One reversal text per form: a second one for the same form replaces the first before
		// Project.addSense copies it.
		reversals.set(form, text);
	}

	public String getPartOfSpeech() {
		return partOfSpeech;
	}

	public void setPartOfSpeech(String partOfSpeech) {
		this.partOfSpeech = partOfSpeech;
	}

	public List<Trait> getTraits() {
		return traits;
	}
}
