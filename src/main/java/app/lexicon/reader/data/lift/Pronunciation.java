/*
 * Keeps one text per form, in the order the forms were first set.
 */
package app.lexicon.reader.data.lift;

import app.lexicon.reader.data.common.writing.Form;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A text in several forms, one per form.
 */
public class Pronunciation extends Element {
	/**
	 * A LinkedHashMap keeps form order; setting a form again replaces its text but keeps its
	 * original place.
	 */
	private Map<Form, String> texts = new LinkedHashMap<Form, String>();

	public Map<Form, String> getTexts() {
		return texts;
	}

	public void set(Form form, String text) {
		texts.put(form, text);
	}

	public void clear() {
		texts.clear();
	}
}
