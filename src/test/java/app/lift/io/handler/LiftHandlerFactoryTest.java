/*
 * Checks how LiftHandlerFactory reads an app configuration into a Project: sources, writing forms
 * and their sorting, properties, audio files, field definitions, used styles and the single-entry
 * layout. Each test builds XML text, wraps it in an <app> root through read, and inspects the
 * Project afterwards. singleEntryLayout reduces the layout tree to its child names, so the order
 * can be compared.
 */
package app.lift.io.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.lexicon.reader.data.common.model.AudioFile;
import app.lexicon.reader.data.common.model.layout.LiftNode;
import app.lexicon.reader.data.common.writing.Form;
import app.lexicon.reader.data.common.writing.SortMethod;
import app.lexicon.reader.data.lift.Project;
import app.lexicon.reader.data.lift.config.FieldDef;
import app.lexicon.reader.data.lift.config.FieldType;
import app.lexicon.reader.data.lift.config.LexiconType;
import app.lexicon.reader.data.lift.config.Location;
import app.lexicon.reader.data.lift.config.MoveAction;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class LiftHandlerFactoryTest {

	/**
	 * setProject comes before parse so the parsed values land in this Project; the <app> wrapper
	 * lets a test pass several top-level elements as one document.
	 */
	private static Project read(String config) throws Exception {
		Project project = new Project();
		LiftHandlerFactory factory = new LiftHandlerFactory();
		factory.setProject(project);
		factory.parse(new ByteArrayInputStream(("<app>" + config + "</app>").getBytes(StandardCharsets.UTF_8)));
		return project;
	}

	private static List<String> singleEntryLayout(Project project) {
		List<String> names = new ArrayList<String>();
		// Only direct children are listed, so nested layout nodes do not show up.
		for (LiftNode node : project.getConfig().getSingleEntryNode().getChildren()) {
			names.add(node.getName());
		}
		return names;
	}

	@Test
	public void readsTheConfigurationIntoTheProject() throws Exception {
		// The rules text is escaped XML, so "&amp; a &lt; b" must read back as "& a < b"; the lone
		// form here becomes the main form.
		Project project = read("<lexicon-db type=\"lift\">dict.lift</lexicon-db><source>src.lift</source>"
				+ "<form lang=\"seh\" kind=\"vernacular\"><alphabet>a b c</alphabet><reversal-filename>seh.txt</reversal-filename>"
				+ "<sort-method type=\"sort-lines\"/><sort-lines><sort-line>a A</sort-line></sort-lines><rules>&amp; a &lt; b</rules>"
				+ "<same-as lang=\"en\"/></form>"
				+ "<property name=\"replace-underscore-space\">true</property>"
				+ "<audio><filename src=\"recordings\" obf=\"false\">a.mp3</filename></audio>"
				+ "<field type=\"note\" name=\"encyclopedic\" show=\"false\"><field-feature name=\"style\" value=\"bold\"/>"
				+ "<field-move origin=\"entry\" action=\"move\"/><label show=\"false\"/><translation lang=\"fr\">encyclopédique</translation></field>"
				+ "<used-style>headword</used-style><single-entry><lexical-unit/></single-entry>");

		assertEquals("dict.lift", project.getLexiconDb());
		assertEquals(LexiconType.LIFT, project.getLexiconType());
		assertEquals("src.lift", project.getSource());
		Form form = project.getMainForm();
		assertEquals("seh", form.getLanguage());
		assertEquals("a b c", form.getAlphabet());
		assertEquals("seh.txt", form.getReversalFilename());
		assertEquals(SortMethod.SORT_LINES, form.getSorting().getMethod());
		assertEquals(Arrays.asList("a A"), form.getSorting().getSortLines());
		assertEquals("& a < b", form.getSorting().getRules());
		assertEquals("en", form.getSorting().getSameAs());
		assertTrue(project.getConfig().isEnabled("replace-underscore-space"));
		AudioFile audio = project.getAudioFiles().get(0);
		assertEquals("a.mp3", audio.getFileName());
		assertEquals("recordings", audio.getSource());
		assertFalse(audio.isObfuscated());
		FieldDef field = project.getConfig().getSettings().getFields().get(0);
		assertEquals(FieldType.NOTE, field.getType());
		assertEquals("encyclopedic", field.getName());
		// show="false" on the field and show="false" on its label clear the two visibility flags
		// separately.
		assertFalse(field.isVisible());
		assertFalse(field.isLabelVisible());
		assertEquals("bold", field.getFeatures().get("style"));
		// field-move origin="entry" action="move" becomes one entry in the moves map, keyed by
		// Location and valued by MoveAction.
		assertEquals(MoveAction.MOVE, field.getMoves().get(Location.ENTRY));
		assertEquals("encyclopédique", field.getTranslations().get("fr").getText());
		assertEquals(Arrays.asList("headword"), project.getConfig().getUsedStyles());
		// The configuration gave only lexical-unit, and the reader appends
		// summary-gloss-part-of-speech after it.
		assertEquals(Arrays.asList("lexical-unit", "summary-gloss-part-of-speech"), singleEntryLayout(project));
	}

	@Test
	public void sortNeededCountsOnlyForTheMainFormAndSortLinesReplace() throws Exception {
		// seh is the first form, so it is the main form: its sort-needed of false makes isSorted
		// true, while the true given for en is ignored. The second sort-lines block replaces the
		// first rather than adding to it.
		Project project = read("<form lang=\"seh\" kind=\"vernacular\"><property name=\"sort-needed\">false</property>"
				+ "<sort-lines><sort-line>a</sort-line></sort-lines><sort-lines><sort-line>b</sort-line></sort-lines></form>"
				+ "<form lang=\"en\" kind=\"vernacular\"><property name=\"sort-needed\">true</property></form>");

		assertTrue(project.isSorted());
		assertEquals(Arrays.asList("b"), project.getMainForm().getSorting().getSortLines());
	}

	@Test
	public void dropsAFieldWithoutTypeAndAFilenameOutsideAudio() throws Exception {
		// Field b has no type and is dropped together with its field-feature, so that feature
		// never lands on field a; the bare filename outside audio is ignored.
		Project project = read("<field type=\"note\" name=\"a\"/><field name=\"b\"><field-feature name=\"style\" value=\"bold\"/></field>"
				+ "<audio><filename>a.mp3</filename></audio><filename>b.mp3</filename>");

		assertEquals(1, project.getConfig().getSettings().getFields().size());
		assertTrue(project.getConfig().getSettings().getFields().get(0).getFeatures().isEmpty());
		assertEquals(1, project.getAudioFiles().size());
		assertEquals("a.mp3", project.getAudioFiles().get(0).getFileName());
	}

	@Test
	public void addsTheSummaryLayoutOnlyWhenTheConfigurationHasNone() throws Exception {
		// The layout already has the summary node, so none is appended and the given order stays.
		Project project = read("<single-entry><summary-gloss-part-of-speech/><lexical-unit/></single-entry>");

		assertEquals(Arrays.asList("summary-gloss-part-of-speech", "lexical-unit"), singleEntryLayout(project));
	}
}
