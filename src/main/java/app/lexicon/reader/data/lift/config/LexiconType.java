/*
 * Names the lexicon formats the configuration can give: "lift" in any case maps to LIFT, and any
 * other name maps to null.
 */
package app.lexicon.reader.data.lift.config;

public enum LexiconType {
	LIFT;

	/**
	 * The constant whose name, lower case with '-' for '_', equals name in any case; null when
	 * none.
	 */
	public static LexiconType fromName(String name) {
		for (LexiconType value : values()) {
			if (value.name().toLowerCase().replace('_', '-').equalsIgnoreCase(name)) {
				return value;
			}
		}
		return null;
	}
}
