/*
 * A tree of named layout nodes, built top-down by adding children to an open node.
 */
package app.lexicon.reader.data.common.model.layout;

import java.util.ArrayList;
import java.util.List;

/**
 * A layout node: an element name and the nodes inside it.
 */
public class LiftNode {
	private String name;
	private List<LiftNode> children = new ArrayList<LiftNode>();

	public LiftNode(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public List<LiftNode> getChildren() {
		return children;
	}

	/**
	 * Returns the new child so a caller can keep adding nodes below it; children keep the order in
	 * which they were added.
	 */
	public LiftNode addChild(String childName) {
		LiftNode child = new LiftNode(childName);
		children.add(child);
		return child;
	}
}
