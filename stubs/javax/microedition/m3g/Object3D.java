/*
 * Plain stand-in for the JSR-184 class javax.microedition.m3g.Object3D,
 * written for KartMania. It renders nothing.
 */
package javax.microedition.m3g;

public abstract class Object3D {
	private int userID = 0;

	public void setUserID(int userID) {
		this.userID = userID;
	}

	// This object if it has the user ID, else the first match in its subtree, else null.
	public Object3D find(int userID) {
		// Only this object's ID is compared here; M3G's find also searches the objects it
		// references.
		return this.userID == userID ? this : null;
	}
}
