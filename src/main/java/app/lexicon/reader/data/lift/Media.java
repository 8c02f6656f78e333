/*
 * Holds the file name of a sound or image.
 */
package app.lexicon.reader.data.lift;

public class Media {
	private String fileName;

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
}
