/*
 * Keeps configured fields in the order they were first added; addField looks one up by type and
 * name and creates it only when none matches.
 */
package app.lexicon.reader.data.lift.config;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * The fields that the configuration or the lexicon names, one per type and name.
 */
public class Settings {
	private List<FieldDef> fields = new ArrayList<FieldDef>();

	public List<FieldDef> getFields() {
		return fields;
	}

	/**
	 * The field of that type and name, added when missing.
	 */
	public FieldDef addField(FieldType type, String name) {
		for (FieldDef field : fields) {
			// Objects.equals lets two null names match, so a null name also gets only one field
			// per type.
			if (field.getType() == type && Objects.equals(field.getName(), name)) {
				return field;
			}
		}
		FieldDef field = new FieldDef(type, name);
		fields.add(field);
		return field;
	}
}
