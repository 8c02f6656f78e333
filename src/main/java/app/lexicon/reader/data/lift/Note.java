/*
 * A typed note whose text is held per form.
 */
package app.lexicon.reader.data.lift;

/**
 * A note of some type, in several forms.
 */
public class Note extends Pronunciation {
	private String type;

	public Note(String type) {
		this.type = type;
	}
}
