/*
 * How a field is shown: its type and name, visibility of the field and of its label, feature
 * values, moves by location and name translations by language. Both flags default to true, so a
 * field shows with its label unless told otherwise. Translations are TextBuffers, so their text
 * can be filled after the entry is created.
 */
package app.lexicon.reader.data.lift.config;

import app.lexicon.reader.data.common.model.TextBuffer;

import java.util.HashMap;
import java.util.Map;

/**
 * How a field shows: visible or not, its label, features, moves and translated names.
 */
public class FieldDef {
	private FieldType type;
	private String name;
	private boolean visible = true;
	private boolean labelVisible = true;
	private Map<String, String> features = new HashMap<String, String>();
	private Map<Location, MoveAction> moves = new HashMap<Location, MoveAction>();
	private Map<String, TextBuffer> translations = new HashMap<String, TextBuffer>();

	public FieldDef(FieldType type, String name) {
		this.type = type;
		this.name = name;
	}

	public FieldType getType() {
		return type;
	}

	public String getName() {
		return name;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isLabelVisible() {
		return labelVisible;
	}

	public void setLabelVisible(boolean labelVisible) {
		this.labelVisible = labelVisible;
	}

	public Map<String, String> getFeatures() {
		return features;
	}

	public Map<Location, MoveAction> getMoves() {
		return moves;
	}

	public Map<String, TextBuffer> getTranslations() {
		return translations;
	}

	/**
	 * The translation of the field's name into lang, holding text.
	 */
	public TextBuffer addTranslation(String lang, String text) {
		TextBuffer translation = new TextBuffer();
		translation.setText(text);
		// The map keeps this same buffer, so text set on it later, for example by LiftHandlerBase
		// at the end of a translation element, changes the stored translation.
		translations.put(lang, translation);
		return translation;
	}
}
