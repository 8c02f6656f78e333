/*
 * A list of entry or sense elements.
 */
package app.lexicon.reader.data.lift;

import java.util.ArrayList;

public class ElementList extends ArrayList<Element> {
	/**
	 * ArrayList is Serializable, so the subclass declares its own version id.
	 */
	private static final long serialVersionUID = 1L;
}
