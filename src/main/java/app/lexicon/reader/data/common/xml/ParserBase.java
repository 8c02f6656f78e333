/*
 * Turns SAX callbacks into two hooks, handleStart and handleEnd, that receive an element's local
 * name. Text arrives through characters() into one shared buffer that is never reset here, so
 * subclasses must clear it, usually at each start tag, or every end tag sees all text since the
 * parse began.
 */
package app.lexicon.reader.data.common.xml;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler that passes each element's local name on to handleStart and handleEnd. Characters
 * collect in a buffer that only the subclasses clear.
 */
public abstract class ParserBase extends DefaultHandler {
	private StringBuilder characters = new StringBuilder();

	protected abstract void handleStart(String localName, Attributes attributes);

	protected abstract void handleEnd(String localName, String chars);

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		handleStart(localName, attributes);
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		handleEnd(localName, getCharacters());
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		// SAX may split one text node into several calls, so the pieces are appended rather than
		// replacing the buffer.
		characters.append(ch, start, length);
	}

	@Override
	public void endDocument() {
	}

	protected String getCharacters() {
		return characters.toString();
	}

	protected void clearCharacters() {
		characters.setLength(0);
	}

	/**
	 * Rebuilds a start tag, e.g. <span class="abc">, with one name="value" per attribute.
	 */
	protected String toStartTag(String name, Attributes attributes) {
		StringBuilder tag = new StringBuilder("<").append(name);
		for (int i = 0; i < attributes.getLength(); i++) {
			// Attributes use their qualified names, e.g. attribute class="abc" on span gives <span
			// class="abc">.
			tag.append(' ').append(attributes.getQName(i)).append("=\"").append(attributes.getValue(i)).append('"');
		}
		return tag.append('>').toString();
	}
}
