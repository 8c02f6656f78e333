/*
 * Loads a dictionary folder in three passes and prints it. The configuration is parsed first
 * because it fills the project's forms and names the lexicon file. Each form that names a reversal
 * file then gets its own reversal index, loaded and added to the project. Last, the lexicon is
 * parsed with full load on. The printout lists each entry's main-form text with its glosses, then
 * the main form's alphabet and each reversal's words.
 */
import app.lexicon.reader.data.common.writing.Form;
import app.lexicon.reader.data.lift.Entry;
import app.lexicon.reader.data.lift.Project;
import app.lexicon.reader.data.lift.ReaderCallback;
import app.lexicon.reader.data.lift.Sense;
import app.lift.io.LexiconLoader;
import app.lift.io.handler.LiftHandlerFactory;
import app.lift.io.parse.EntryHandlerFactory;

import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Path;

/**
 * Reads a dictionary as an app does: the configuration, the reversal files it names, then the
 * LIFT lexicon. Run: java -cp target/classes examples/ReadDictionary.java examples
 */
public class ReadDictionary {
	public static void main(String[] args) throws Exception {
		Path folder = Path.of(args.length > 0 ? args[0] : "examples");
		Project project = new Project();

		LiftHandlerFactory config = new LiftHandlerFactory();
		config.setProject(project);
		try (InputStream in = new FileInputStream(folder.resolve("config.xml").toFile())) {
			config.parse(in);
		}

		for (Form form : project.getForms()) {
			if (form.getReversalFilename() != null) {
				ReaderCallback reversal = new ReaderCallback(form);
				try (InputStream in = new FileInputStream(folder.resolve(form.getReversalFilename()).toFile())) {
					new LexiconLoader(project).load(reversal, in);
				}
				project.getReversals().add(reversal);
			}
		}

		// Full load must be set before the lexicon is parsed, since it decides how refs are read
		// and whether the index and alphabets are built.
		project.setFullLoad(true);
		EntryHandlerFactory lexicon = new EntryHandlerFactory();
		lexicon.setProject(project);
		try (InputStream in = new FileInputStream(folder.resolve(project.getLexiconDb()).toFile())) {
			lexicon.parse(in);
		}

		Form mainForm = project.getMainForm();
		for (Entry entry : project.getEntries()) {
			System.out.println(entry.getLexicalUnit().getTexts().get(mainForm));
			for (Sense sense : entry.getSenses()) {
				// A numbered sense prints as, e.g., "  2 dog; hound"; one without a number drops
				// the prefix.
				String number = sense.getNumber() != null ? sense.getNumber() + " " : "";
				System.out.println("  " + number + String.join("; ", sense.getGloss().getTexts().values()));
			}
		}
		System.out.println("Alphabet (" + mainForm.getLanguage() + "): " + mainForm.getAlphabet());
		for (ReaderCallback reversal : project.getReversals()) {
			System.out.println("Reversal (" + reversal.getForm().getLanguage() + "): " + reversal.getWords());
		}
	}
}
