/*
 * Base SAX handler for configuration files that tracks the open element, the current form, a
 * pending translation and a pending property. Start tags push a layout node, or null, onto
 * openNodes; end tags pop it, so the list always matches the element nesting. A form element
 * resolves its form through the project; a property element's text goes to the project
 * configuration on close; a translation's text goes into whatever TextBuffer a subclass put in
 * currentTranslation. Local forms are kept apart from the project's forms.
 */
package app.lexicon.reader.data.common.parser;

import app.lexicon.reader.data.common.ProjectBase;
import app.lexicon.reader.data.common.model.TextBuffer;
import app.lexicon.reader.data.common.model.layout.LiftNode;
import app.lexicon.reader.data.common.writing.Form;
import app.lexicon.reader.data.common.writing.FormKind;
import app.lexicon.reader.data.common.xml.ParserBase;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.xml.sax.Attributes;

/**
 * Reads what every configuration shares: forms, properties, translations and layout nodes.
 * Subclasses call super first and then read their own elements.
 */
public abstract class LiftHandlerBase extends ParserBase {
	private ProjectBase baseProject;
	private Map<String, Form> localFormMap = new HashMap<String, Form>();
	/**
	 * Every element name met during the parse, with duplicates collapsed; nothing here ever clears
	 * it.
	 */
	private Set<String> elementNames = new HashSet<String>();
	// One entry per open element: the layout node it opened, or null.
	private List<LiftNode> openNodes = new ArrayList<LiftNode>();
	private String propertyName = null;

	/**
	 * Set for the span of a form element and reset to null when it closes.
	 */
	protected Form currentForm = null;
	protected boolean localForms = false;
	protected TextBuffer currentTranslation = null;

	public void setBaseProject(ProjectBase project) {
		this.baseProject = project;
	}

	protected Form findForm(String lang, EnumSet<FormKind> formKind) {
		return baseProject.findForm(lang, formKind);
	}

	/**
	 * The handler's own form for that language, made on first use and not added to the project.
	 */
	protected Form getLocalForm(String lang) {
		// One Form per language string: a second call with the same lang returns the same object.
		return localFormMap.computeIfAbsent(lang, Form::new);
	}

	@Override
	protected void handleStart(String tag, Attributes attrs) {
		// Each end tag sees only the characters read since its own start.
		clearCharacters();
		elementNames.add(tag);

		if (tag.equals("form")) {
			EnumSet<FormKind> kinds = EnumSet.noneOf(FormKind.class);
			for (FormKind kind : FormKind.values()) {
				// The kind attribute matches a FormKind name in any case, e.g. "gloss" gives
				// GLOSS; a missing or unknown kind leaves the set empty.
				if (kind.name().equalsIgnoreCase(attrs.getValue("kind"))) {
					kinds.add(kind);
				}
			}
			// A form already in the project is reused whatever its kinds; only a newly added one
			// takes these kinds.
			currentForm = findForm(attrs.getValue("lang"), kinds);
		} else if (tag.equals("property")) {
			propertyName = attrs.getValue("name");
		}
		// Pushed for every element, null included, so the pop in handleEnd always removes this
		// element's entry.
		openNodes.add(getNode(tag));
	}

	@Override
	protected void handleEnd(String tag, String content) {
		if (tag.equals("form")) {
			currentForm = null;
		} else if (tag.equals("translation")) {
			// The buffer is used once: clearing it keeps a later translation element from
			// overwriting the same text.
			if (currentTranslation != null) {
				currentTranslation.setText(content);
				currentTranslation = null;
			}
		} else if (tag.equals("property")) {
			// A property element without a name attribute is skipped.
			if (propertyName != null) {
				handleProperty(propertyName, content);
				propertyName = null;
			}
		}
		openNodes.remove(openNodes.size() - 1);
	}

	/**
	 * Called at the end of a property element with its name and text.
	 */
	protected void handleProperty(String name, String content) {
		baseProject.getConfig().setProperty(name, content);
	}

	/**
	 * The layout node that an element opens: while a node is open, a new child of it with that
	 * name; else null.
	 */
	protected LiftNode getNode(String name) {
		// The parent is the entry of the innermost open element, so a child is only created under
		// an element that opened a node itself.
		LiftNode parent = openNodes.isEmpty() ? null : openNodes.get(openNodes.size() - 1);
		return parent != null ? parent.addChild(name) : null;
	}

	protected Set<String> getElementNames() {
		return elementNames;
	}
}
