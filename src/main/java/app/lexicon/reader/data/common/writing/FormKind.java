/*
 * The two roles a form can hold, stored as a set so one form can be both.
 */
package app.lexicon.reader.data.common.writing;

public enum FormKind {
	VERNACULAR, GLOSS
}
