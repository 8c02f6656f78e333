/*
 * Lists the kinds of configured field and maps a config name back to its constant, so
 * "custom-field" or "Custom-Field" gives CUSTOM_FIELD.
 */
package app.lexicon.reader.data.lift.config;

public enum FieldType {
	PRONUNCIATION, CUSTOM_FIELD, RELATION, NOTE, COMPLEX, VARIANT;

	/**
	 * The constant whose name, lower case with '-' for '_', equals name in any case; null when
	 * none.
	 */
	public static FieldType fromName(String name) {
		for (FieldType value : values()) {
			if (value.name().toLowerCase().replace('_', '-').equalsIgnoreCase(name)) {
				return value;
			}
		}
		return null;
	}
}
