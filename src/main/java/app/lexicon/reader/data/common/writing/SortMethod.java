/*
 * The ways a form's words can be sorted, looked up from their hyphenated names.
 */
package app.lexicon.reader.data.common.writing;

public enum SortMethod {
	ALPHABET, SORT_LINES, RULES, SAME_AS;

	/**
	 * The method whose name, lower case with '-' for '_', equals name in any case; null when none.
	 */
	public static SortMethod fromName(String name) {
		for (SortMethod method : values()) {
			// SORT_LINES matches "sort-lines" and SAME_AS "same-as"; a null name matches nothing
			// and gives null.
			if (method.name().toLowerCase().replace('_', '-').equalsIgnoreCase(name)) {
				return method;
			}
		}
		return null;
	}
}
