/*
 * Names where a field sits, an entry or a sense; fromName reads names such as "entry" from the
 * configuration.
 */
package app.lexicon.reader.data.lift.config;

public enum Location {
	ENTRY, SENSE;

	/**
	 * The constant whose name, lower case with '-' for '_', equals name in any case; null when
	 * none.
	 */
	public static Location fromName(String name) {
		for (Location value : values()) {
			if (value.name().toLowerCase().replace('_', '-').equalsIgnoreCase(name)) {
				return value;
			}
		}
		return null;
	}
}
