/*
 * Plain stand-in for the JSR-184 class javax.microedition.m3g.Group,
 * written for KartMania. It renders nothing, and pick() hits nothing.
 */
package javax.microedition.m3g;

import java.util.Vector;

public class Group extends Node {
	private final Vector children = new Vector();

	public Group() {
	}

	/** Adds child as the last child, first removing it from its old parent. */
	public void addChild(Node child) {
		if (child == null)
			throw new NullPointerException("child is null");
		for (Node n = this; n != null; n = n.parent) {
			if (n == child)
				throw new IllegalArgumentException("child is this group or one of its ancestors");
		}
		if (child.parent == this)
			return;
		if (child.parent instanceof Group)
			((Group) child.parent).removeChild(child);
		children.addElement(child);
		child.parent = this;
	}

	/** Removes child; does nothing if it is null or not a child of this group. */
	public void removeChild(Node child) {
		if (child != null && child.parent == this && children.removeElement(child))
			child.parent = null;
	}

	public int getChildCount() {
		return children.size();
	}

	public Node getChild(int index) {
		if (index < 0 || index >= children.size())
			throw new IndexOutOfBoundsException("index " + index);
		return (Node) children.elementAt(index);
	}

	public Object3D find(int userID) {
		if (getUserID() == userID)
			return this;
		for (int i = 0; i < children.size(); i++) {
			Object3D found = ((Node) children.elementAt(i)).find(userID);
			if (found != null)
				return found;
		}
		return null;
	}

	/** Always returns false and leaves ri untouched: the stand-in has no geometry to hit. */
	public boolean pick(int scope, float ox, float oy, float oz, float dx, float dy, float dz, RayIntersection ri) {
		return false;
	}
}
