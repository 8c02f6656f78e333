/*
 * Runs one SAX parse over a stream, with a fresh handler from createParser each time.
 */
package app.lexicon.reader.data.common.xml;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;

/**
 * Parses a stream with a new parser from createParser.
 */
public abstract class HandlerBase {

	protected abstract ParserBase createParser();

	public void parse(InputStream in) throws IOException, SAXException {
		SAXParserFactory factory = SAXParserFactory.newInstance();
		// Namespace awareness makes the parser fill localName, which ParserBase passes on as the
		// tag name.
		factory.setNamespaceAware(true);
		try {
			factory.newSAXParser().parse(in, createParser());
		} catch (ParserConfigurationException e) {
			// Wrapped so callers only handle IOException and SAXException.
			throw new SAXException(e);
		}
	}
}
