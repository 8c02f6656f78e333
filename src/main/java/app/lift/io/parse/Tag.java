/*
 * Maps LIFT element names to constants a parser can switch on, and names the lang and index
 * attributes.
 */
package app.lift.io.parse;

/**
 * LIFT element names that LiftEntryParser switches on.
 */
public enum Tag {
	NONE, LEXICAL_UNIT, DEFINITION, ENTRY, SENSE, EXAMPLE, FIELD, NOTE, PRONUNCIATION, RELATION,
	REVERSAL, CITATION, TEXT, SPAN, VARIANT, GRAMMATICAL_INFO, MAIN_ENTRY, ILLUSTRATION, MEDIA,
	FORM, GLOSS, TRAIT, LIFT, HEADER, TRANSLATION;

	public static final String ATTR_LANG = "lang";
	public static final String ATTR_INDEX = "index";

	/**
	 * The tag of an element name, e.g. "lexical-unit" gives LEXICAL_UNIT; NONE for null or any
	 * other name.
	 */
	public static Tag fromName(String name) {
		if (name != null) {
			// Upper-casing and turning '-' into '_' make "main-entry" into MAIN_ENTRY;
			// "main_entry" matches too, because underscores pass through unchanged.
			String constant = name.toUpperCase().replace('-', '_');
			for (Tag tag : values()) {
				if (tag.name().equals(constant)) {
					return tag;
				}
			}
		}
		return NONE;
	}
}
