/*
 * Feeds LexiconLoader a UTF-8 stream and checks which word and value pairs reach the
 * ReaderCallback.
 */
package app.lift.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.lexicon.reader.data.common.writing.Form;
import app.lexicon.reader.data.lift.Project;
import app.lexicon.reader.data.lift.ReaderCallback;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Test;

public class LexiconLoaderTest {

	@Test
	public void loadsTabSeparatedLinesSkippingCommentsAndLinesWithoutTab() {
		ReaderCallback callback = new ReaderCallback(new Form("en"));
		// The lines "# comment\tx" and "no tab" are skipped; "eat\te2\textra" splits at its first
		// tab only, and "empty\t" gives an empty value.
		String lines = "# comment\tx\nhouse\te1\nno tab\neat\te2\textra\nempty\t\n";
		new LexiconLoader(new Project()).load(callback, new ByteArrayInputStream(lines.getBytes(StandardCharsets.UTF_8)));

		assertEquals(Arrays.asList("house", "eat", "empty"), callback.getWords());
		assertEquals(Arrays.asList("e1", "e2\textra", ""), callback.getValues());
		assertTrue(callback.isLoaded());
	}
}
