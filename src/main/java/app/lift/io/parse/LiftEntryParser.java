/*
 * Streams LIFT entry XML into a Project. handleStart opens entries, senses, examples, notes,
 * relations, variants and pronunciations and selects the current writing form; handleEnd closes
 * them and hands text to appendText. A four-deep tag stack, pushed on each start tag and popped on
 * each end tag, gives appendText and the form lookup the context of the enclosing elements.
 * Subentry and component relations are queued while parsing and linked in endDocument, once every
 * entry exists. endDocument then adds a default entry if the project is empty and, on a full load,
 * builds the index and alphabets. setProject must be called before parsing.
 */
package app.lift.io.parse;

import app.lexicon.reader.data.common.model.Output;
import app.lexicon.reader.data.common.model.TextBuffer;
import app.lexicon.reader.data.common.util.TextUtils;
import app.lexicon.reader.data.common.writing.Form;
import app.lexicon.reader.data.common.writing.FormKind;
import app.lexicon.reader.data.common.xml.ParserBase;
import app.lexicon.reader.data.lift.CustomField;
import app.lexicon.reader.data.lift.Element;
import app.lexicon.reader.data.lift.ElementList;
import app.lexicon.reader.data.lift.Entry;
import app.lexicon.reader.data.lift.Example;
import app.lexicon.reader.data.lift.Illustration;
import app.lexicon.reader.data.lift.Media;
import app.lexicon.reader.data.lift.Note;
import app.lexicon.reader.data.lift.Project;
import app.lexicon.reader.data.lift.Pronunciation;
import app.lexicon.reader.data.lift.PronunciationEntry;
import app.lexicon.reader.data.lift.ReaderCallback;
import app.lexicon.reader.data.lift.Relation;
import app.lexicon.reader.data.lift.Sense;
import app.lexicon.reader.data.lift.SubentryRelation;
import app.lexicon.reader.data.lift.Trait;
import app.lexicon.reader.data.lift.Variant;
import app.lexicon.reader.data.lift.config.FieldType;
import app.lexicon.reader.data.lift.config.ProjectConfig;
import app.lexicon.reader.data.lift.config.Settings;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class LiftEntryParser extends ParserBase {

	private Project project;
	private Settings settings;

	/**
	 * Gates audio-file registration in appendText; it stays false unless the factory enables it.
	 */
	private boolean fieldsEnabled = false;

	/**
	 * Accumulates the current text element, including span start and end tags. It is reset to
	 * empty when a text element starts.
	 */
	private String text = null;
	private Entry currentEntry = null;
	private Sense currentSense = null;
	private Example currentExample = null;
	private Relation currentRelation = null;
	private Note currentNote = null;
	private Pronunciation currentReversal = null;
	private PronunciationEntry currentPronunciation = null;
	private Variant currentVariant = null;
	private CustomField currentCustomField = null;
	private Form currentForm = null;
	/**
	 * Counts the senses opened in the current entry. It drives sense numbering and tells
	 * currentList whether elements come before or after the senses.
	 */
	private int senseCount = 0;
	/**
	 * currentTag is the innermost open element, previousTag its parent, olderTag the grandparent
	 * and oldestTag the great-grandparent. For entry, lexical-unit, form, text: at the text start,
	 * previousTag is FORM and olderTag is LEXICAL_UNIT. Each pop resets oldestTag to NONE, so
	 * context more than three levels above the innermost element is lost after an end tag.
	 */
	private Tag currentTag, previousTag, olderTag, oldestTag;
	private String audioSource;

	/**
	 * Subentry and component relations collected during the parse, resolved by linkSubentries at
	 * document end.
	 */
	private List<SubentryRelation> subentries;

	public LiftEntryParser() {
		currentTag = previousTag = olderTag = oldestTag = Tag.NONE;
		audioSource = null;
		subentries = new ArrayList<SubentryRelation>();
	}

	/**
	 * Field definitions are recorded in the settings only on a full load; otherwise this does
	 * nothing.
	 */
	private void addField(FieldType type, String tag) {
		if (project.isFullLoad()) {
			this.settings.addField(type, tag);
		}
	}

	/**
	 * Strips span tags before storing the text in the form's buffer. For example, a, then a span
	 * of class x holding b, then c, becomes "abc". Only class names made of lowercase letters
	 * match, so other span start tags stay. Nothing happens when there is no current form or it
	 * has no buffer.
	 */
	private void setPlainText(String textValue) {
		TextBuffer formText = null;

		if (currentForm != null) {
			formText = currentForm.getTextBuffer();
		}

		if (formText != null) {
			formText.setText(textValue.replaceAll("<span class=\"[a-z]+\">", "").replaceAll("</span>", ""));
		}
	}

	private boolean isAudioForm(Form form) {
		return form != null && form.hasAudio();
	}

	/**
	 * Called at each text end tag. The form buffer receives the text before underscores are
	 * replaced, so it keeps them, and replacement happens only on a full load.
	 */
	private void appendText(String txt) {
		text += txt;

		if (project.isFullLoad()) {
			setPlainText(text);
			if (project.getConfig().isEnabled("replace-underscore-space")) {
				text = text.replaceAll("_", " ");
			}
		}

		// The target depends on the text's parent (previousTag) and, for form parents, the
		// grandparent (olderTag). For example, text in a form in an example sets the example
		// sentence, while text directly in a gloss sets the sense's gloss.
		switch (previousTag) {
		case FORM:
			switch (olderTag) {
			case EXAMPLE: {
				if (currentExample != null) {
					currentExample.getSentence().set(currentForm, text);
				}
				break;
			}
			case FIELD: {
				if (currentCustomField != null) {
					currentCustomField.getForms().set(currentForm, text);
				}
				break;
			}
			case NOTE: {
				if (currentNote != null) {
					currentNote.set(currentForm, text);
				}
				break;
			}
			case PRONUNCIATION: {
				if (currentEntry != null) {
					currentPronunciation.getForms().set(currentForm, text);
					addField(FieldType.PRONUNCIATION, "");
				}
				break;
			}
			case REVERSAL:
				if (currentSense != null) {
					currentSense.setReversal(currentForm, text);
				}
				break;
			case VARIANT: {
				if (currentVariant != null) {
					currentVariant.set(currentForm, text);
				}
				break;
			}
			case CITATION: {
				if (currentEntry != null) {
					currentEntry.getCitation().set(currentForm, text);
				}
				break;
			}
			case LEXICAL_UNIT: {
				if (currentEntry != null) {
					currentEntry.getLexicalUnit().set(currentForm, text);
				}
				break;
			}
			// Only a definition written through a form marks that form as used; text placed
			// directly in a definition does not.
			case DEFINITION: {
				if (currentSense != null) {
					currentSense.setDefinition(currentForm, text);
					if (currentForm != null) {
						currentForm.setUsed(true);
					}
				}
				break;
			}
			case TRANSLATION: {
				if (currentExample != null) {
					currentExample.setTranslation(currentForm, text);
				}
				break;
			}
			default:
				break;
			}
			break;
		case GLOSS: {
			if (currentSense != null) {
				currentSense.setGloss(currentForm, text);
			}
			break;
		}
		case DEFINITION:
			if (currentSense != null) {
				currentSense.setDefinition(currentForm, text);
			}
			break;
		case REVERSAL:
			if (currentSense != null) {
				currentSense.setReversal(currentForm, text);
			}
			break;
		default:
			break;
		}

		// With fields enabled, text in an audio form is treated as an audio file name. Each
		// distinct name is added to the project once, with the shared source.
		if (fieldsEnabled && isAudioForm(currentForm)) {
			// The source is generated once per parser and reused for every audio file added later.
			if (audioSource == null) {
				Output formattedOutput = getProject().getAudioNaming().createOutput();
				formattedOutput.generate();
				audioSource = formattedOutput.getValue();
			}
			if (!project.hasAudioFile(text)) {
				project.addAudioFile(text).setSource(audioSource);
			}
		}
	}

	/**
	 * A custom field needs a type and a target list from currentList; otherwise it is not created
	 * and currentCustomField keeps its previous value.
	 */
	private void startCustomField(Attributes attributes) {
		String type = attributes.getValue("type");

		if (type != null && currentList() != null) {
			currentCustomField = new CustomField(type);
			currentList().add(currentCustomField);
			addField(FieldType.CUSTOM_FIELD, type);
		}
	}

	/**
	 * A non-numeric index is caught and gives null, so the text inside that form goes nowhere.
	 */
	private Form findFormByIndex(String index) {
		Form form = null;
		try {
			int formNumber = Integer.parseInt(index);
			form = project.getForms().get(formNumber);
		} catch (NumberFormatException e) {
		}
		return form;
	}

	/**
	 * An entry with a non-empty dateDeleted is skipped: currentEntry stays as it was, which is
	 * null after the previous entry's end tag, so its children are mostly ignored. A numeric id
	 * reuses an existing entry. A locked entry is skipped, while any other has its id reset and
	 * its citation cleared so the new data replaces it. A missing id, a non-numeric id or an
	 * unknown numeric id adds a new entry.
	 */
	private void startEntry(Attributes attributes) {
		String dateDeleted = attributes.getValue("dateDeleted");
		if (TextUtils.isEmpty(dateDeleted)) {
			String id = attributes.getValue("id");
			if (TextUtils.isInteger(id)) {
				currentEntry = project.getEntry(Integer.parseInt(id));
			} else {
				currentEntry = null;
			}
			if (currentEntry == null) {
				currentEntry = this.project.addEntry(id);
			} else if (currentEntry.isLocked()) {
				currentEntry = null;
			} else {
				currentEntry.setId(id);
				currentEntry.getCitation().clear();
			}
			if (currentEntry != null) {
				// The order is applied only when it is a positive integer; anything else is
				// silently ignored.
				String orderStr = attributes.getValue("order");
				if (orderStr != null) {
					try {
						int orderValue = Integer.parseInt(orderStr);
						if (orderValue > 0) {
							currentEntry.setOrder(orderValue);
						}
					} catch (NumberFormatException e) {
					}
				}
			}
			senseCount = 0;
		}
	}

	private void startExample(Attributes attributes) {
		if (currentSense != null) {
			currentExample = currentSense.addExample();
		}
	}

	/**
	 * Chooses where the next note, field, relation, variant or pronunciation goes. Outside a
	 * sense, the entry's leading list is used before any sense and its trailing list after one.
	 * Inside the only sense of an entry, when it is primary, the entry's leading list is used.
	 * Otherwise the sense's own trailing or leading list is used. The result is null when there is
	 * neither an entry nor a sense.
	 */
	private List<Element> currentList() {
		ElementList list = null;

		if (currentEntry != null) {
			if (currentSense == null) {
				if (senseCount > 0) {
					list = currentEntry.getTrailingElements();
				} else {
					list = currentEntry.getLeadingElements();
				}
			} else if (currentEntry.getSenses().size() == 1 && currentSense.isPrimary()) {
				list = currentEntry.getLeadingElements();
			}
		}

		if (list == null && currentSense != null) {
			if (currentSense.usesTrailingElements()) {
				list = currentSense.getTrailingElements();
			} else {
				list = currentSense.getLeadingElements();
			}
		}

		return list;
	}

	private void startRelation(Attributes attributes) {
		String type = attributes.getValue("type");
		String ref = attributes.getValue("ref");

		if (type != null && ref != null) {
			List<Element> list = currentList();

			if (list != null) {
				Relation relation = null;
				// Subentry relations record the current entry as the subentry (kind 1), and
				// _component-lexeme relations record it as the complex form (kind 2). Both are
				// queued for linking; any other type becomes a plain relation and a relation
				// field.
				if (type.equalsIgnoreCase("subentry")) {
					relation = new SubentryRelation(ref, currentEntry, null, 1);
				} else if (type.equalsIgnoreCase("_component-lexeme")) {
					relation = new SubentryRelation(ref, null, currentEntry, 2);
				} else {
					relation = new Relation(ref, type);
					list.add(relation);
					currentRelation = relation;
					addField(FieldType.RELATION, type);
					return;
				}
				relation.setType(type);
				list.add(relation);
				subentries.add((SubentryRelation) relation);
				currentRelation = relation;
			}
		}
	}

	/**
	 * Runs after the whole document is read, so references to entries that appear later still
	 * resolve. A full load looks an entry up by its ref; otherwise the ref is converted to an int
	 * id. References that do not resolve are skipped.
	 */
	private void linkSubentries() {
		for (SubentryRelation subentry : subentries) {
			Entry refEntry;
			if (project.isFullLoad()) {
				refEntry = project.findEntry(subentry.getRef());
			} else {
				refEntry = project.getEntry(TextUtils.toInt(subentry.getRef()));
			}
			if (refEntry != null) {
				switch (subentry.getKind()) {
				case 1:
					// Kind 1: the referenced entry is the main entry and gains the subentry as
					// related.
					refEntry.addRelated(subentry.getSubentry());
					subentry.setMainEntry(refEntry);
					break;
				case 2:
					subentry.getComplexForm().addRelated(refEntry);
					subentry.setComponent(refEntry);
					// Add subentry items to the Main/Component
					if (!refEntry.hasRelated(subentry.getComplexForm())) {
						Relation relation = new SubentryRelation(subentry.getComplexForm().getRef(), subentry.getSubentry(), subentry.getComplexForm(), 1);
						relation.setType("subentry");
						relation.setTraits(subentry.getTraits());
						refEntry.getTrailingElements().add(relation);
					}
					break;
				}
			}
		}
	}

	/**
	 * When an entry is parsed again, senses are reused by position and their trailing elements are
	 * cleared. New senses are also added to the project's sense list. A single sense stays
	 * unnumbered; when a second starts, the first becomes "1" and the second "2". For a third
	 * sense, senseCount goes from 2 to 3 and the number is "3".
	 */
	private void startSense(Attributes attributes) {
		if (currentEntry != null) {
			if (senseCount > 0) {
				currentEntry.getSense(0).setNumber("1");
			}
			if (currentEntry.getSenses().size() > senseCount) {
				currentSense = currentEntry.getSense(senseCount);
				currentSense.getTrailingElements().clear();
			} else {
				currentSense = currentEntry.addSense();
				this.project.getSenses().add(currentSense);
			}

			String id = attributes.getValue("id");
			if (id != null) {
				currentSense.setId(id);
			}
			senseCount++;
			if (senseCount > 1) {
				currentSense.setNumber(Integer.toString(senseCount));
			}
		}
	}

	private void addVariant() {
		if (currentList() != null) {
			currentVariant = new Variant();
			currentList().add(currentVariant);
			// Each variant also registers the (Default) variant field.
			addField(FieldType.VARIANT, "(Default)");
		}
	}

	/**
	 * The settings are taken from the project's configuration; they become null when there is no
	 * project or configuration.
	 */
	public void setProject(Project project) {
		this.project = project;
		ProjectConfig config = project != null ? project.getConfig() : null;
		this.settings = config != null ? config.getSettings() : null;
	}

	@Override
	protected void handleEnd(String localName, String chars) {
		Tag tag = Tag.fromName(localName);
		switch (tag) {
		// A completed entry is marked complete, and clearing currentEntry makes the elements that
		// follow it wait for the next entry.
		case ENTRY:
			if (currentEntry != null) {
				currentEntry.setComplete(true);
				currentEntry = null;
			}
			break;
		case SENSE:
			if (currentSense != null) {
				// The sense is registered with its entry in the project before it is cleared.
				project.addSense(currentEntry, currentSense);
				currentSense = null;
			}
			break;
		case EXAMPLE:
			currentExample = null;
			break;
		case FIELD:
			currentCustomField = null;
			break;
		case NOTE:
			currentNote = null;
			break;
		case PRONUNCIATION:
			currentPronunciation = null;
			break;
		case RELATION:
			currentRelation = null;
			break;
		case REVERSAL:
			currentReversal = null;
			break;
		case TEXT:
			appendText(chars);
			break;
		case SPAN:
			// Together with the span start branch, this rebuilds the markup. For a, then a span of
			// class x holding b, then c: the start tag appends "a" and the span start tag, this
			// end tag appends "b" and a closing tag, and the text end tag passes "c" to
			// appendText.
			this.text += chars;
			this.text += "</span>";
			clearCharacters();
			break;
		case VARIANT:
			currentVariant = null;
			break;
		default:
			break;
		}
		// Pops the tag stack so the parent becomes current again, mirroring the push in
		// handleStart.
		currentTag = previousTag;
		previousTag = olderTag;
		olderTag = oldestTag;
		oldestTag = Tag.NONE;
	}

	public void setFieldsEnabled(boolean enabled) {
		this.fieldsEnabled = enabled;
	}

	@Override
	protected void handleStart(String localName, Attributes attributes) {
		oldestTag = olderTag;
		olderTag = previousTag;
		previousTag = currentTag;
		// Pushes the new tag; the switch and helpers below see the parent as previousTag.
		currentTag = Tag.fromName(localName);

		switch (currentTag) {
		case ENTRY:
			startEntry(attributes);
			break;
		case GRAMMATICAL_INFO:
			// Grammatical info inside a reversal is ignored, so it does not overwrite the sense's
			// part of speech.
			if (currentSense != null && currentReversal == null) {
				String value = attributes.getValue("value");
				if (value != null) {
					currentSense.setPartOfSpeech(value);
				}
			}
			break;
		case MAIN_ENTRY:
			String id = attributes.getValue("id");
			if (id != null && currentEntry != null) {
				currentEntry.setMainEntryId(TextUtils.parseId(id));
			}
			break;
		case NOTE:
			String type = attributes.getValue("type");
			if (type != null) {
				List<Element> list = currentList();
				if (list != null) {
					currentNote = new Note(type);
					list.add(currentNote);
					addField(FieldType.NOTE, type);
				}
			}
			break;
		case ILLUSTRATION:
			String href = attributes.getValue("href");
			if (href != null) {
				List<Element> list = currentList();
				if (list != null) {
					list.add(new Illustration(href));
				}
			}
			break;
		case MEDIA:
			// Only the file-name part of the href is kept. It goes to the current example's media,
			// or else to the pronunciation's; anywhere else the element is ignored.
			String mediaHref = attributes.getValue("href");
			if (mediaHref != null) {
				String filename = TextUtils.getFileName(mediaHref);
				Media media = null;
				if (currentExample != null) {
					media = currentExample.getMedia();
				} else if (currentPronunciation != null) {
					media = currentPronunciation.getMedia();
				} else {
					break;
				}
				media.setFileName(filename);
			}
			break;
		case EXAMPLE:
			startExample(attributes);
			break;
		case SENSE:
			startSense(attributes);
			break;
		case FIELD:
			if (currentEntry != null) {
				startCustomField(attributes);
			}
			break;
		case FORM:
			// An index attribute takes precedence over lang. Under a lexical unit, citation or
			// example, the language resolves to a vernacular form, which is created if it is
			// missing or promoted if it exists with another kind. Elsewhere inside an entry, the
			// form is fetched or added as a gloss form. A missing lang clears currentForm so text
			// is not credited to an earlier form.
			String index = attributes.getValue(Tag.ATTR_INDEX);
			if (TextUtils.isNotEmpty(index)) {
				currentForm = findFormByIndex(index);
			} else {
				String lang = attributes.getValue(Tag.ATTR_LANG);
				if (!TextUtils.isNotEmpty(lang)) {
					currentForm = null;
				} else if (previousTag == Tag.LEXICAL_UNIT || previousTag == Tag.CITATION || previousTag == Tag.EXAMPLE) {
					currentForm = this.project.findVernacularForm(lang);
					if (currentForm == null) {
						currentForm = this.project.getOrAddForm(lang, FormKind.VERNACULAR);
					} else if (!currentForm.isVernacular()) {
						this.project.addVernacularForm(currentForm);
					}
				} else if (currentEntry != null) {
					currentForm = project.getOrAddForm(lang, FormKind.GLOSS);
					if (!currentForm.isGlossForm() && previousTag == Tag.TRANSLATION || previousTag == Tag.REVERSAL) {
						currentForm.addKind(FormKind.GLOSS);
					}
				}
			}
			break;
		case GLOSS:
			String formIndex = attributes.getValue(Tag.ATTR_INDEX);
			if (TextUtils.isNotEmpty(formIndex)) {
				currentForm = findFormByIndex(formIndex);
			} else {
				String formLanguage = attributes.getValue(Tag.ATTR_LANG);
				if (TextUtils.isNotEmpty(formLanguage)) {
					// A gloss language always marks its form as used and ensures it carries the
					// gloss kind.
					currentForm = project.getOrAddForm(formLanguage, FormKind.GLOSS);
					currentForm.setUsed(true);
					if (!currentForm.isGlossForm()) {
						currentForm.addKind(FormKind.GLOSS);
					}
				} else {
					currentForm = null;
				}
			}
			break;
		case PRONUNCIATION:
			if (currentList() != null) {
				currentPronunciation = new PronunciationEntry();
				currentList().add(currentPronunciation);
			}
			break;
		case REVERSAL:
			if (currentSense != null) {
				currentReversal = currentSense.getReversals();
			}
			break;
		case VARIANT:
			addVariant();
			break;
		case RELATION:
			startRelation(attributes);
			break;
		case TRAIT:
			String name = attributes.getValue("name");
			String value = attributes.getValue("value");
			if (name != null && value != null) {
				Trait trait = new Trait(name, value);
				// A trait attaches to its parent element, chosen by previousTag. On relations,
				// complex-form-type and variant-type values register fields; on variants, paradigm
				// does.
				if (previousTag == Tag.ENTRY && currentEntry != null) {
					currentEntry.getTraits().add(trait);
				} else if (previousTag == Tag.SENSE && currentSense != null) {
					currentSense.getTraits().add(trait);
				} else if (previousTag == Tag.RELATION && currentRelation != null) {
					currentRelation.getTraits().add(trait);
					if (trait.hasValue()) {
						if (name.equalsIgnoreCase("complex-form-type")) {
							addField(FieldType.COMPLEX, trait.getValue());
						} else if (name.equalsIgnoreCase("variant-type")) {
							addField(FieldType.VARIANT, trait.getValue());
						}
					}
				} else if (previousTag == Tag.VARIANT && currentVariant != null) {
					currentVariant.getTraits().add(trait);
					if (trait.hasValue()) {
						if (name.equalsIgnoreCase("paradigm")) {
							addField(FieldType.VARIANT, trait.getValue());
						}
					}
				}
			}
			break;
		case SPAN:
			this.text += getCharacters();
			this.text += toStartTag("span", attributes);
			break;
		case TEXT:
			// Starting a text element resets the buffer, so text from a previous element never
			// leaks in.
			this.text = "";
			break;
		default:
			break;
		}
		// Clearing the characters on every start tag means the characters passed to handleEnd hold
		// only what followed the last start tag.
		clearCharacters();
	}

	public Project getProject() {
		return this.project;
	}

	@Override
	public void endDocument() {
		super.endDocument();

		linkSubentries();

		// An empty project gets a default entry, so later code always finds at least one entry.
		if (this.project.getEntries().size() == 0) {
			project.addDefaultEntry();
		}

		if (project.isFullLoad()) {
			project.buildIndex();

			// On a full load, the main form and each reversal form that has no alphabet get one
			// built from their word lists, after the index is built.
			if (!this.project.getMainForm().hasAlphabet()) {
				this.project.getMainForm().buildAlphabet(this.project.getWords());
			}

			for (ReaderCallback reversal : this.project.getReversals()) {
				if (!reversal.getForm().hasAlphabet()) {
					reversal.getForm().buildAlphabet(reversal.getWords());
				}
			}
		}
	}

}
