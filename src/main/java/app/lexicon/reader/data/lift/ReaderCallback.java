/*
 * Holds the reversal index of one form as two parallel lists, words and values, where the word at
 * index i belongs with the value at the same index. Entries are only appended, so duplicates and
 * insertion order are kept as added.
 */
package app.lexicon.reader.data.lift;

import app.lexicon.reader.data.common.writing.Form;

import java.util.ArrayList;
import java.util.List;

/**
 * The reversal index of one form: words in the order added, each with its value.
 */
public class ReaderCallback {
	private Form form;
	private List<String> words = new ArrayList<String>();
	private List<String> values = new ArrayList<String>();
	private boolean loaded = false;

	public ReaderCallback(Form form) {
		this.form = form;
	}

	public Form getForm() {
		return form;
	}

	/**
	 * Both lists grow together, which keeps words and values aligned index by index.
	 */
	public void add(String key, String value) {
		words.add(key);
		values.add(value);
	}

	public List<String> getWords() {
		return words;
	}

	public List<String> getValues() {
		return values;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void setLoaded(boolean loaded) {
		this.loaded = loaded;
	}
}
