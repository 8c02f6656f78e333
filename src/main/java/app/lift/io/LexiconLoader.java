/*
 * Reads tab-separated key/value lines from a stream and passes each pair to a ReaderCallback. Once
 * the stream is exhausted, it marks the callback as loaded.
 */
package app.lift.io;

import app.lexicon.reader.data.common.util.TextUtils;
import app.lexicon.reader.data.lift.Project;
import app.lexicon.reader.data.lift.ReaderCallback;

import java.io.InputStream;
import java.util.Scanner;

public class LexiconLoader {
  private Project project;

  public LexiconLoader(Project project) {
    this.project = project;
  }

  // Lines starting with '#' are skipped; every other line holds a key and a value separated by a tab.
  public void load(ReaderCallback callback, InputStream in) {
    Scanner scanner = new Scanner(in);
    while (scanner.hasNextLine()) {
      String currentLine = scanner.nextLine();
      if (!currentLine.startsWith("#")) {
        // Only the first tab splits the line, so any later tabs stay in the value. For "cat", a
        // tab, then "animal" (10 characters, tab at index 3), the key is the first 3 characters
        // and the value is the last 6. Lines without a tab are dropped.
        int splitIndex = currentLine.indexOf("\t");
        if (splitIndex >= 0) {
          callback.add(TextUtils.left(currentLine, splitIndex),
              TextUtils.right(currentLine, currentLine.length() - splitIndex - 1));
        }
      }
    }
    // Closing the Scanner also closes the given stream, so the caller cannot read from it
    // afterwards.
    scanner.close();
    callback.setLoaded(true);
  }
}
