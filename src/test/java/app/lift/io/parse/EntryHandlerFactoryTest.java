/*
 * Checks how EntryHandlerFactory reads LIFT entries into a Project: forms made from lang
 * attributes, senses and glosses, the sorted word list, alphabets, reversals, relations, span
 * markup and the reuse of entries outside a full load. read wraps entries in a <lift> root and may
 * run more than once on the same Project. fullLoad sets full-load mode first, and entry and sense
 * build minimal XML.
 */
package app.lift.io.parse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.lexicon.reader.data.common.writing.Form;
import app.lexicon.reader.data.lift.Entry;
import app.lexicon.reader.data.lift.Project;
import app.lexicon.reader.data.lift.ReaderCallback;
import app.lexicon.reader.data.lift.Sense;
import app.lexicon.reader.data.lift.SubentryRelation;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Test;

public class EntryHandlerFactoryTest {

	private static Project read(Project project, String entries) throws Exception {
		EntryHandlerFactory factory = new EntryHandlerFactory();
		factory.setProject(project);
		factory.parse(new ByteArrayInputStream(("<lift>" + entries + "</lift>").getBytes(StandardCharsets.UTF_8)));
		return project;
	}

	private static Project fullLoad(String entries) throws Exception {
		Project project = new Project();
		project.setFullLoad(true);
		return read(project, entries);
	}

	private static String entry(String id, String word, String senses) {
		return "<entry id=\"" + id + "\"><lexical-unit><form lang=\"seh\"><text>" + word + "</text></form></lexical-unit>"
				+ senses + "</entry>";
	}

	private static String sense(String gloss) {
		return "<sense><gloss lang=\"en\"><text>" + gloss + "</text></gloss></sense>";
	}

	@Test
	public void readsALexiconIntoTheProject() throws Exception {
		// The entry's lexical-unit in seh sets the main form; the gloss's lang en creates a second
		// form, which findVernacularForm returns.
		Project project = fullLoad(entry("e1", "nyumba", "<sense><grammatical-info value=\"Noun\"/><gloss lang=\"en\"><text>house</text></gloss>"
				+ "<definition><form><text>a home</text></form></definition>"
				+ "<reversal type=\"en\"><form lang=\"en\"><text>home</text></form></reversal></sense>")
				+ entry("e2", "dzina", sense("name")));

		Form seh = project.getMainForm();
		Form en = project.findVernacularForm("en");
		Sense sense = project.getEntries().get(0).getSense(0);
		assertEquals("seh", seh.getLanguage());
		assertEquals("nyumba", project.getEntries().get(0).getLexicalUnit().getTexts().get(seh));
		assertEquals("house", sense.getGloss().getTexts().get(en));
		assertEquals("Noun", sense.getPartOfSpeech());
		// Words come out sorted, dzina before nyumba, and the alphabet "d n" matches their first
		// letters in that order.
		assertEquals(Arrays.asList("dzina", "nyumba"), project.getWords());
		assertEquals("d n", seh.getAlphabet());
		// The reversal of type en gives a callback on the en form, holding the reversal word home
		// against the entry id e1; the en alphabet "h" matches that word.
		ReaderCallback reversal = project.getReversals().get(0);
		assertSame(en, reversal.getForm());
		assertEquals(Arrays.asList("home"), reversal.getWords());
		assertEquals(Arrays.asList("e1"), reversal.getValues());
		assertEquals("h", en.getAlphabet());
	}

	@Test
	public void skipsDeletedEntriesAndNumbersSenses() throws Exception {
		Project project = fullLoad(entry("e1", "a", sense("one"))
				+ "<entry id=\"e2\" dateDeleted=\"2020-01-01\"><sense/><pronunciation/><variant/><main-entry id=\"e1\"/></entry>"
				+ entry("e3", "b", sense("one") + sense("two") + sense("three")));

		assertEquals(2, project.getEntries().size());
		// A lone sense gets no number, while the three senses of e3 are numbered "1" to "3".
		assertNull(project.getEntries().get(0).getSense(0).getNumber());
		Entry entry = project.getEntries().get(1);
		assertEquals("e3", entry.getRef());
		for (int i = 0; i < 3; i++) {
			assertEquals(Integer.toString(i + 1), entry.getSense(i).getNumber());
		}
	}

	@Test
	public void linksSubentriesAndComponentsAtTheEnd() throws Exception {
		// Each relation names an entry that comes later, so links can only be made once every
		// entry has been read.
		Project project = fullLoad(entry("sub", "a", "<relation type=\"subentry\" ref=\"main\"/>")
				+ entry("complex", "b", "<relation type=\"_component-lexeme\" ref=\"part\"/>")
				+ entry("main", "c", "") + entry("part", "d", ""));
		Entry sub = project.findEntry("sub");
		Entry complex = project.findEntry("complex");
		Entry part = project.findEntry("part");

		assertTrue(project.findEntry("main").hasRelated(sub));
		assertSame(project.findEntry("main"), ((SubentryRelation) sub.getLeadingElements().get(0)).getMainEntry());
		assertTrue(complex.hasRelated(part));
		// A component link also puts a back-relation on the part, of type subentry, with ref
		// complex and the complex entry as its complex form.
		SubentryRelation back = (SubentryRelation) part.getTrailingElements().get(0);
		assertEquals("complex", back.getRef());
		assertEquals("subentry", back.getType());
		assertSame(complex, back.getComplexForm());
	}

	@Test
	public void keepsSpansInTheTextAndReadsUnderscoresAsSpaces() throws Exception {
		String word = "a_b <span class=\"x\">c</span>";
		Project plain = fullLoad(entry("e1", word, ""));
		Project replacing = new Project();
		replacing.getConfig().setProperty("replace-underscore-space", "true");
		replacing.setFullLoad(true);
		read(replacing, entry("e1", word, ""));

		assertEquals("a_b <span class=\"x\">c</span>", plain.getEntries().get(0).getLexicalUnit().getTexts().get(plain.getMainForm()));
		// The stored text keeps the span tags, while the form's text buffer gets the text with the
		// tags removed.
		assertEquals("a_b c", plain.getMainForm().getTextBuffer().getText());
		// With replace-underscore-space on, '_' reads as a space and the markup is still kept.
		assertEquals("a b <span class=\"x\">c</span>", replacing.getEntries().get(0).getLexicalUnit().getTexts().get(replacing.getMainForm()));
	}

	@Test
	public void givesAnEmptyLexiconAPlaceholderEntry() throws Exception {
		assertEquals(1, fullLoad("").getEntries().size());
	}

	@Test
	public void reusesEntriesAndSensesByNumericIdWhenNotAFullLoad() throws Exception {
		Project project = new Project();
		read(project, "<entry id=\"7\"><citation><form lang=\"seh\"><text>old</text></form></citation>" + sense("one") + "</entry>");
		// Without a full load, the second read finds entry 7 by its numeric id and reuses it: the
		// old citation is cleared, and sense two replaces sense one both in the entry and in the
		// project's sense list.
		read(project, entry("7", "new", sense("two")));

		assertEquals(1, project.getEntries().size());
		Entry entry = project.getEntry(7);
		assertTrue(entry.getCitation().getTexts().isEmpty());
		assertEquals(1, entry.getSenses().size());
		assertEquals(1, project.getSenses().size());
		assertEquals("two", entry.getSense(0).getGloss().getTexts().get(project.findVernacularForm("en")));
	}
}
