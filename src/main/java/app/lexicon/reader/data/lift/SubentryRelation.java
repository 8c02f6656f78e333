/*
 * A link between a complex form and an entry, created while parsing and completed later. It keeps
 * the subentry, the complex form and its kind, 1 or 2, from construction. The main entry or the
 * component is filled in by setters once all entries exist. The relation type passed to Relation
 * is null until setType is called.
 */
package app.lexicon.reader.data.lift;

/**
 * A relation between a complex form and its main entry or component. Kind 1 is read from a
 * subentry relation, kind 2 from a component relation; both are linked once every entry has been
 * read.
 */
public class SubentryRelation extends Relation {
	private Entry subentry;
	private Entry complexForm;
	private int kind;
	private Entry mainEntry;
	private Entry component;

	public SubentryRelation(String ref, Entry subentry, Entry complexForm, int kind) {
		// The type starts null; Relation.setType can set it later.
		super(ref, null);
		this.subentry = subentry;
		this.complexForm = complexForm;
		this.kind = kind;
	}

	public int getKind() {
		return kind;
	}

	public Entry getSubentry() {
		return subentry;
	}

	public Entry getComplexForm() {
		return complexForm;
	}

	public Entry getMainEntry() {
		return mainEntry;
	}

	public void setMainEntry(Entry mainEntry) {
		this.mainEntry = mainEntry;
	}

	public void setComponent(Entry component) {
		this.component = component;
	}
}
