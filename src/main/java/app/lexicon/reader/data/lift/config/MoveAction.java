/*
 * Says whether a configured field is moved from its origin: a field-move action of "move" reads as
 * MOVE, and an unknown name reads as null.
 */
package app.lexicon.reader.data.lift.config;

public enum MoveAction {
	NONE, MOVE;

	/**
	 * The constant whose name, lower case with '-' for '_', equals name in any case; null when
	 * none.
	 */
	public static MoveAction fromName(String name) {
		for (MoveAction value : values()) {
			if (value.name().toLowerCase().replace('_', '-').equalsIgnoreCase(name)) {
				return value;
			}
		}
		return null;
	}
}
