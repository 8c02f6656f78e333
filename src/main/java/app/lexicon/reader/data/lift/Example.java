/*
 * An example sentence with its translations, per form, and its media.
 */
package app.lexicon.reader.data.lift;

import app.lexicon.reader.data.common.writing.Form;

/**
 * An example sentence with its translations and media.
 */
public class Example {
	private Pronunciation sentence = new Pronunciation();
	private Pronunciation translation = new Pronunciation();
	private Media media = new Media();

	public Pronunciation getSentence() {
		return sentence;
	}

	public void setTranslation(Form form, String text) {
		// A second translation in the same form replaces the first.
		translation.set(form, text);
	}

	public Media getMedia() {
		return media;
	}
}
