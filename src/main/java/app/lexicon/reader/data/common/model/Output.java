/*
 * Base for a lazily computed text value that generate() must fill before getValue() is read.
 */
package app.lexicon.reader.data.common.model;

/**
 * A value that generate() works out and getValue() then returns.
 */
public abstract class Output {
	/**
	 * Stays null until a subclass's generate() assigns it.
	 */
	protected String value;

	public abstract void generate();

	public String getValue() {
		return value;
	}
}
