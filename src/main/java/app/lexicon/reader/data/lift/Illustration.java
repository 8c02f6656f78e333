/*
 * An image element that records its href.
 */
package app.lexicon.reader.data.lift;

public class Illustration extends Element {
	private String href;

	public Illustration(String href) {
		this.href = href;
	}
}
