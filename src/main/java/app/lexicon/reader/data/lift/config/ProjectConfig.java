/*
 * Holds what the config reader fills in: named properties, field settings, used style names and
 * the single-entry layout tree. The getters return the live objects, so callers change them in
 * place.
 */
package app.lexicon.reader.data.lift.config;

import app.lexicon.reader.data.common.model.layout.LiftNode;
import app.lexicon.reader.data.common.util.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's configuration: properties, field settings, used styles and the single-entry layout.
 */
public class ProjectConfig {
	private Map<String, String> properties = new HashMap<String, String>();
	private Settings settings = new Settings();
	private List<String> usedStyles = new ArrayList<String>();
	private LiftNode singleEntryNode = new LiftNode("single-entry");

	public void setProperty(String name, String value) {
		properties.put(name, value);
	}

	/**
	 * True when the property of that name is "true" in any case.
	 */
	public boolean isEnabled(String name) {
		// A name that was never set gives null from the map, so toBoolean gets null with false as
		// its second argument.
		return TextUtils.toBoolean(properties.get(name), false);
	}

	public Settings getSettings() {
		return settings;
	}

	public List<String> getUsedStyles() {
		return usedStyles;
	}

	public LiftNode getSingleEntryNode() {
		return singleEntryNode;
	}
}
