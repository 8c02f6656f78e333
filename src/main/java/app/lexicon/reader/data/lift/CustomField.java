/*
 * A typed field whose text is held per form.
 */
package app.lexicon.reader.data.lift;

/**
 * A field of some type, in several forms.
 */
public class CustomField extends Element {
	private String type;
	private Pronunciation forms = new Pronunciation();

	public CustomField(String type) {
		this.type = type;
	}

	public Pronunciation getForms() {
		return forms;
	}
}
