/*
 * A writing system identified by its language string, carrying the kinds it serves as, a text
 * buffer, its alphabet, input settings, reversal file name and sorting. Forms are compared by
 * identity, since equals is not overridden, so maps keyed by Form need the same object.
 */
package app.lexicon.reader.data.common.writing;

import app.lexicon.reader.data.common.model.TextBuffer;

import java.util.EnumSet;
import java.util.List;
import java.util.TreeSet;

/**
 * One writing system: a language, the kinds it is used as and its settings.
 */
public class Form {
	private String language;
	private EnumSet<FormKind> kinds = EnumSet.noneOf(FormKind.class);
	private boolean used = false;
	private TextBuffer textBuffer = new TextBuffer();
	private String alphabet;
	private String inputButtons;
	private String ignoreChars;
	private String reversalFilename;
	/**
	 * Every form starts with its own Sorting whose method is null until set.
	 */
	private Sorting sorting = new Sorting();

	public Form(String language) {
		this.language = language;
	}

	public String getLanguage() {
		return language;
	}

	public boolean isVernacular() {
		return kinds.contains(FormKind.VERNACULAR);
	}

	public boolean isGlossForm() {
		return kinds.contains(FormKind.GLOSS);
	}

	public void addKind(FormKind kind) {
		kinds.add(kind);
	}

	public void setUsed(boolean used) {
		this.used = used;
	}

	/**
	 * LIFT ends the language of an audio writing system in "-audio", e.g. "seh-Zxxx-x-audio".
	 */
	public boolean hasAudio() {
		return language != null && language.endsWith("-audio");
	}

	public TextBuffer getTextBuffer() {
		return textBuffer;
	}

	public String getAlphabet() {
		return alphabet;
	}

	public void setAlphabet(String alphabet) {
		this.alphabet = alphabet;
	}

	public boolean hasAlphabet() {
		return alphabet != null && !alphabet.isEmpty();
	}

	/**
	 * Sets the alphabet to the distinct first letters of the words, lower case, sorted and joined
	 * by spaces.
	 */
	public void buildAlphabet(List<String> words) {
		TreeSet<String> letters = new TreeSet<String>();
		for (String word : words) {
			if (!word.isEmpty()) {
				// offsetByCodePoints takes the whole first code point, so a letter outside the BMP
				// is not cut in half; words "Bat", "apple", "bee" give "a b", sorted by String
				// order, not by locale.
				letters.add(word.substring(0, word.offsetByCodePoints(0, 1)).toLowerCase());
			}
		}
		setAlphabet(String.join(" ", letters));
	}

	public void setInputButtons(String inputButtons) {
		this.inputButtons = inputButtons;
	}

	public void setIgnoreChars(String ignoreChars) {
		this.ignoreChars = ignoreChars;
	}

	public String getReversalFilename() {
		return reversalFilename;
	}

	public void setReversalFilename(String reversalFilename) {
		this.reversalFilename = reversalFilename;
	}

	public Sorting getSorting() {
		return sorting;
	}
}
