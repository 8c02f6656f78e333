/*
 * Holds one replaceable text that several owners can share and later overwrite.
 */
package app.lexicon.reader.data.common.model;

/**
 * A text that is set as a whole, such as a form's plain text or a field's translation.
 */
public class TextBuffer {
	private String text = "";

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}
}
