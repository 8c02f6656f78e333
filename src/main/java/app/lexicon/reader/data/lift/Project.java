/*
 * Holds the whole state of a loaded dictionary: configuration, forms in the order first seen,
 * entries, senses, per-form reversal indexes, the word index and audio files. Forms are found by
 * language and created on demand, so parsing never needs to declare them first; getMainForm picks
 * the first vernacular one. As each sense closes, addSense copies its reversal texts into the
 * index of each form, creating indexes as needed. buildIndex is run after entries are read and
 * rebuilds the word list from scratch.
 */
package app.lexicon.reader.data.lift;

import app.lexicon.reader.data.common.ProjectBase;
import app.lexicon.reader.data.common.model.AudioFile;
import app.lexicon.reader.data.common.writing.Form;
import app.lexicon.reader.data.common.writing.FormKind;
import app.lexicon.reader.data.lift.config.LexiconType;

import java.text.Collator;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

/**
 * A dictionary project: its configuration, forms, entries and senses, reversal indexes, word
 * index and audio files.
 */
public class Project extends ProjectBase {
	private boolean fullLoad = false;
	/**
	 * When true, buildIndex keeps the entry order instead of sorting the words.
	 */
	private boolean sorted = false;
	private String lexiconDb;
	private String source;
	private LexiconType lexiconType;
	/**
	 * Append-only: a form keeps its position, which decides which vernacular form is the main one.
	 */
	private List<Form> forms = new ArrayList<Form>();
	private List<Entry> entries = new ArrayList<Entry>();
	private List<Sense> senses = new ArrayList<Sense>();
	private List<ReaderCallback> reversals = new ArrayList<ReaderCallback>();
	private List<String> words = new ArrayList<String>();
	private List<AudioFile> audioFiles = new ArrayList<AudioFile>();
	/**
	 * Built with this project so its output reads the project's current source.
	 */
	private AudioNaming audioNaming = new AudioNaming(this);

	/**
	 * A full load reads a whole LIFT file: refs are strings, fields are recorded and the index and
	 * alphabets are built. Otherwise ids are numbers and the entries and senses already there are
	 * reused.
	 */
	public boolean isFullLoad() {
		return fullLoad;
	}

	public void setFullLoad(boolean fullLoad) {
		this.fullLoad = fullLoad;
	}

	public List<Form> getForms() {
		return forms;
	}

	@Override
	public Form findForm(String lang, EnumSet<FormKind> kinds) {
		// The lookup is by language only; with a form for "en" already present, asking for "en" as
		// GLOSS returns it without adding GLOSS.
		Form form = findVernacularForm(lang);
		if (form == null) {
			form = new Form(lang);
			for (FormKind kind : kinds) {
				form.addKind(kind);
			}
			// A new form joins the end of the list, so forms keep the order in which their
			// languages were first seen.
			forms.add(form);
		}
		return form;
	}

	public Form getOrAddForm(String lang, FormKind kind) {
		return findForm(lang, EnumSet.of(kind));
	}

	/**
	 * The form of that language, whatever its kinds; null when there is none.
	 */
	public Form findVernacularForm(String lang) {
		for (Form form : forms) {
			if (lang.equals(form.getLanguage())) {
				return form;
			}
		}
		return null;
	}

	public void addVernacularForm(Form form) {
		form.addKind(FormKind.VERNACULAR);
	}

	/**
	 * The first vernacular form; with none, a vernacular "und" form is added.
	 */
	public Form getMainForm() {
		for (Form form : forms) {
			if (form.isVernacular()) {
				return form;
			}
		}
		// Adding the fallback form here means a later call finds it, so every project has a main
		// form after the first call.
		return getOrAddForm("und", FormKind.VERNACULAR);
	}

	public List<Entry> getEntries() {
		return entries;
	}

	public Entry addEntry(String id) {
		Entry entry = new Entry(id);
		entries.add(entry);
		return entry;
	}

	/**
	 * The entry whose id is that number, or null.
	 */
	public Entry getEntry(int id) {
		// The number is turned into its decimal text, so 12 finds only the entry whose ref is
		// exactly "12", not "e12" or "012".
		return findEntry(Integer.toString(id));
	}

	public Entry findEntry(String ref) {
		for (Entry entry : entries) {
			// A linear scan that returns the first match, so with duplicate refs later entries are
			// never found here.
			if (ref.equals(entry.getRef())) {
				return entry;
			}
		}
		return null;
	}

	/**
	 * Adds a placeholder, so that an empty lexicon still has an entry.
	 */
	public void addDefaultEntry() {
		addEntry("");
	}

	public List<Sense> getSenses() {
		return senses;
	}

	/**
	 * Called as a sense closes: each of its reversal texts goes into the reversal index of its
	 * form, with the entry's ref as value.
	 */
	public void addSense(Entry entry, Sense sense) {
		// For a sense whose reversals hold "dog" in an English form, inside entry "e12", the
		// English index gets word "dog" with value "e12"; forms are visited in the order their
		// texts were first set.
		sense.getReversals().getTexts().forEach((form, text) -> getReversal(form).add(text, entry.getRef()));
	}

	private ReaderCallback getReversal(Form form) {
		for (ReaderCallback reversal : reversals) {
			// Matched by identity, so two Form objects with the same language get separate
			// indexes.
			if (reversal.getForm() == form) {
				return reversal;
			}
		}
		// An index made here for a form that had none is added to the project's list, so later
		// senses reuse it.
		ReaderCallback reversal = new ReaderCallback(form);
		reversals.add(reversal);
		return reversal;
	}

	public List<ReaderCallback> getReversals() {
		return reversals;
	}

	/**
	 * Builds the word list from each entry's lexical unit in the main form, sorted unless the
	 * project is marked sorted.
	 */
	public void buildIndex() {
		Form mainForm = getMainForm();
		// A new list each time, so a list held from an earlier getWords call is not updated.
		words = new ArrayList<String>();
		for (Entry entry : entries) {
			String word = entry.getLexicalUnit().getTexts().get(mainForm);
			// Entries with no text in the main form are left out of the index.
			if (word != null) {
				words.add(word);
			}
		}
		if (!sorted) {
			// Collator.getInstance uses the default locale, so the order depends on the machine
			// running the load.
			words.sort(Collator.getInstance());
		}
	}

	public List<String> getWords() {
		return words;
	}

	public List<AudioFile> getAudioFiles() {
		return audioFiles;
	}

	public AudioFile addAudioFile(String name) {
		AudioFile audioFile = new AudioFile();
		audioFile.setFileName(name);
		audioFiles.add(audioFile);
		return audioFile;
	}

	public boolean hasAudioFile(String name) {
		for (AudioFile audioFile : audioFiles) {
			// name is the receiver of equals, so it must not be null; the comparison is exact and
			// case-sensitive.
			if (name.equals(audioFile.getFileName())) {
				return true;
			}
		}
		return false;
	}

	public AudioNaming getAudioNaming() {
		return audioNaming;
	}

	public String getLexiconDb() {
		return lexiconDb;
	}

	public void setLexiconDb(String lexiconDb) {
		this.lexiconDb = lexiconDb;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public LexiconType getLexiconType() {
		return lexiconType;
	}

	public void setLexiconType(LexiconType lexiconType) {
		this.lexiconType = lexiconType;
	}

	public boolean isSorted() {
		return sorted;
	}

	public void setSorted(boolean sorted) {
		this.sorted = sorted;
	}

	/**
	 * Adds the summary of glosses and part of speech to the single-entry layout.
	 */
	public void addSummaryLayout() {
		// addChild appends a new node under the configuration's single-entry node and returns it.
		getConfig().getSingleEntryNode().addChild("summary-gloss-part-of-speech");
	}
}
