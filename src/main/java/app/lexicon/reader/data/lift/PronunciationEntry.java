/*
 * A pronunciation with texts per form and one media file.
 */
package app.lexicon.reader.data.lift;

/**
 * A pronunciation of an entry: its forms and its media.
 */
public class PronunciationEntry extends Element {
	private Pronunciation forms = new Pronunciation();
	private Media media = new Media();

	public Pronunciation getForms() {
		return forms;
	}

	public Media getMedia() {
		return media;
	}
}
