/*
 * Describes how one form's words are ordered: a method and the data it needs, sort lines, rules or
 * another language. Only the field that matches the method is meaningful; the others stay at their
 * defaults.
 */
package app.lexicon.reader.data.common.writing;

import java.util.ArrayList;
import java.util.List;

/**
 * How the words of a form are sorted: a method with its sort lines, rules or the language sorted
 * the same way.
 */
public class Sorting {
	private SortMethod method;
	/**
	 * Always a list, never null, so callers add lines to it directly.
	 */
	private List<String> sortLines = new ArrayList<String>();
	private String rules;
	private String sameAs;

	public SortMethod getMethod() {
		return method;
	}

	public void setMethod(SortMethod method) {
		this.method = method;
	}

	public List<String> getSortLines() {
		return sortLines;
	}

	public String getRules() {
		return rules;
	}

	public void setRules(String rules) {
		this.rules = rules;
	}

	public String getSameAs() {
		return sameAs;
	}

	public void setSameAs(String sameAs) {
		this.sameAs = sameAs;
	}
}
