package app.lexicon.reader.data.lift;

/**
 * The base of what the element lists of entries and senses hold.
 */
public abstract class Element {
}
