/*
 * A name and value pair on an entry, sense, relation or variant.
 */
package app.lexicon.reader.data.lift;

public class Trait {
	private String name;
	private String value;

	public Trait(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getValue() {
		return value;
	}

	public boolean hasValue() {
		// Null and empty values both count as no value.
		return value != null && !value.isEmpty();
	}
}
