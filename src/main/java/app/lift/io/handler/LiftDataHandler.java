/*
 * Turns the tag events raised by LiftHandlerBase into project settings. These cover audio files,
 * field definitions with their features, moves, labels and translations, per-form sorting and
 * input settings, the lexicon database and used styles. An opening tag creates or selects the
 * object being built (currentAudioFile, currentField), and the matching end tag fills in text or
 * clears it. Form-scoped settings rely on currentForm and currentTranslation from the base class.
 * setProject must run before parsing, because almost every branch dereferences project. At
 * document end, a summary layout is added if no summary element was seen.
 */
package app.lift.io.handler;

import app.lexicon.reader.data.common.model.AudioFile;
import app.lexicon.reader.data.common.model.layout.LiftNode;
import app.lexicon.reader.data.common.parser.LiftHandlerBase;
import app.lexicon.reader.data.common.util.TextUtils;
import app.lexicon.reader.data.common.writing.Form;
import app.lexicon.reader.data.common.writing.FormKind;
import app.lexicon.reader.data.common.writing.SortMethod;
import app.lexicon.reader.data.lift.Project;
import app.lexicon.reader.data.lift.config.FieldDef;
import app.lexicon.reader.data.lift.config.FieldType;
import app.lexicon.reader.data.lift.config.LexiconType;
import app.lexicon.reader.data.lift.config.Location;
import app.lexicon.reader.data.lift.config.MoveAction;

import java.util.EnumSet;

import org.xml.sax.Attributes;

public class LiftDataHandler extends LiftHandlerBase {
	private Project project;
	private FieldDef currentField;
	private AudioFile currentAudioFile = null;
	
	/**
	 * When localForms is set, forms are resolved by language alone through getLocalForm and
	 * formKind is ignored; otherwise the project's lookup uses both.
	 */
	@Override
	protected Form findForm(String lang, EnumSet<FormKind> formKind) {
	    return this.localForms ? getLocalForm(lang) : project.findForm(lang, formKind);
	}
	
	/**
	 * Passing the project to setBaseProject as well keeps the base class and this handler working
	 * on the same project.
	 */
	public void setProject(Project project) {
		this.project = project;
		setBaseProject(project);
	}
	
	@Override
	protected void handleEnd(String tag, String content) {
		// The base class handles the tag first, so its own state is updated before the
		// project-specific branches read it.
		super.handleEnd(tag, content);
		
		if (tag.equals("audio")) {
			// Clearing the audio file means a filename element outside an audio element is
			// ignored.
			currentAudioFile = null;
		} else if (tag.equals("lexicon-db")) {
			project.setLexiconDb(content);
		} else if (tag.equals("source")) {
			project.setSource(content);
		} else if (tag.equals("filename")) {
			if (currentAudioFile != null) {
				currentAudioFile.setFileName(content);
			}
		} else if (tag.equals("field")) {
			currentField = null;
		} else if (tag.equals("alphabet")) {
			// Each of these form settings applies only while the base class has a current form;
			// outside a form element the text is discarded.
			if (currentForm != null) {
				currentForm.setAlphabet(content);
			}
		} else if (tag.equals("input-buttons")) {
			if (currentForm != null) {
				currentForm.setInputButtons(content);
			}
		} else if (tag.equals("ignore-chars")) {
			if (currentForm != null) {
				currentForm.setIgnoreChars(content);
			}
		} else if (tag.equals("reversal-filename")) {
			if (currentForm != null) {
				currentForm.setReversalFilename(content);
			}
		} else if (tag.equals("sort-line")) {
			if (currentForm != null) {
				// Lines are appended here, while the sort-lines start tag empties the list, so
				// each sort-lines block replaces earlier lines instead of adding to them.
				currentForm.getSorting().getSortLines().add(content);
			}
		} else if (tag.equals("rules")) {
			if (currentForm != null) {
				currentForm.getSorting().setRules(content);
			}
		} else if (tag.equals("used-style")) {
			// Styles are recorded for the whole project, whatever form is current.
			project.getConfig().getUsedStyles().add(content);
		} 
		
	}
	
	@Override
	protected void handleProperty(String tag, String content) {
		super.handleProperty(tag, content);
		
		// Only the main form's setting counts, and it is stored inverted: sort-needed of true
		// leaves the project marked as not sorted.
		if (tag.equalsIgnoreCase("sort-needed")) {
			if (currentForm == project.getMainForm()) {
				boolean sortNeeded = TextUtils.toBoolean(content.trim(), false);
				project.setSorted(!sortNeeded);
			}
		}
	}
	
	@Override
	protected void handleStart(String tag, Attributes attrs) {
		super.handleStart(tag, attrs);
		
		if (tag.equals("audio")) {
			// The audio file is created with an empty name. The filename start tag sets its
			// source, and the filename end tag sets its name.
			this.currentAudioFile = project.addAudioFile("");
		} else if (tag.equals("filename")) {
			if (currentAudioFile != null) {
				String src = attrs.getValue("src");
				if (TextUtils.isNotEmpty(src)) {
					currentAudioFile.setSource(src);
				}
				String obf = attrs.getValue("obf");
				this.currentAudioFile.setObfuscated(obf, true);
			}
		} else	if (tag.equals("field")) {
			String fieldType = attrs.getValue("type");
			String fieldName = attrs.getValue("name");
			String showStr = attrs.getValue("show");
			// A field element without a type is skipped. Because the field end tag resets
			// currentField to null, its features, moves, label and translations are then ignored
			// too.
			if (fieldType != null) {
				currentField = project.getConfig().getSettings().addField(FieldType.fromName(fieldType), fieldName);
				if (TextUtils.isNotEmpty(showStr)) {
					// Boolean.parseBoolean yields true only for "true" in any case, so any other
					// non-empty show value hides the field.
					currentField.setVisible(Boolean.parseBoolean(showStr));
				}
			}
		} else if (tag.equals("field-feature")) {
			if (currentField != null) {
				String name = attrs.getValue("name");
				String value = attrs.getValue("value");
				if (name != null && value != null) {
					currentField.getFeatures().put(name, value);
				}
			}
		} else if (tag.equals("field-move")) {
			// A move is stored only when both origin and action are given, mapping the origin
			// location to the action.
			if (currentField != null) {
				String originStr = attrs.getValue("origin");
				String actionStr = attrs.getValue("action");
				if (originStr != null && actionStr != null) {
					currentField.getMoves().put(Location.fromName(originStr), MoveAction.fromName(actionStr));
				}
			}
		} else if (tag.equals("label")) {
			if (currentField != null) {
				String showStr = attrs.getValue("show");
				if (TextUtils.isNotEmpty(showStr)) {
					currentField.setLabelVisible(Boolean.parseBoolean(showStr));
				}
			}
		} else if (tag.equals("lexicon-db")) {
			String type = attrs.getValue("type");
			if (TextUtils.isNotEmpty(type)) {
				project.setLexiconType(LexiconType.fromName(type));
			}
		} else if (tag.equals("translation")) {
			if (currentField != null) {
				String language = attrs.getValue("lang");
				if (language != null) {
					// The translation starts with empty text and is kept in the inherited
					// currentTranslation, so later events can fill it in.
					this.currentTranslation = currentField.addTranslation(language, "");
				}
			}
		} else if (tag.equals("sort-method")) {
			String sortMethod = attrs.getValue("type");
			if (sortMethod != null && currentForm != null) {
				currentForm.getSorting().setMethod(SortMethod.fromName(sortMethod));
			}
		} else if (tag.equals("sort-lines")) {
			if (currentForm != null) {
				// Clearing the list at the start lets the following sort-line elements replace the
				// form's existing sort lines.
				currentForm.getSorting().getSortLines().clear();
			}
		} else if (tag.equals("same-as")) {
			if (currentForm != null) {
				String language = attrs.getValue("lang");
				if (language != null) {
					currentForm.getSorting().setSameAs(language);
				}
			}
		}
	}
	
	@Override
	protected LiftNode getNode(String nodeName) {
	    // The base lookup always runs, but for single-entry its result is replaced by the node
	    // held in the project's configuration.
	    LiftNode node = super.getNode(nodeName);

	    if (nodeName != null && nodeName.equals("single-entry")) {
	      node = getProject().getConfig().getSingleEntryNode();
	    }
	    
	    return node;
	  }
	 
	
   @Override
   public void endDocument() {
	    super.endDocument();

	    // If no summary-gloss-part-of-speech element appears among the recorded element names, a
	    // default summary layout is added so the project still has one.
	    if (!getElementNames().contains("summary-gloss-part-of-speech")) {
	      project.addSummaryLayout();
	    }
	}
   
   public Project getProject() {
	   return project;
   }

}
