/*
 * Plain stand-in for the JSR-184 class javax.microedition.m3g.Group,
 * written for KartMania. It renders nothing, and pick() hits nothing.
 */
package javax.microedition.m3g;

import java.util.Vector;

public class Group extends Node {
	private final Vector children = new Vector();

	// Adds the child last, taking it from its old parent.
	public void addChild(Node child) {
		if (child.parent instanceof Group) {
			((Group) child.parent).removeChild(child);
		}
		children.addElement(child);
		child.parent = this;
	}

	// Does nothing when the node is not a child.
	public void removeChild(Node child) {
		if (children.removeElement(child)) {
			child.parent = null;
		}
	}

	public Object3D find(int userID) {
		Object3D found = super.find(userID);
		for (int i = 0; found == null && i < children.size(); i++) {
			found = ((Node) children.elementAt(i)).find(userID);
		}
		return found;
	}

	public boolean pick(int scope, float ox, float oy, float oz, float dx, float dy, float dz, RayIntersection ri) {
		return false;
	}
}
