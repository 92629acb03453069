/*
 * Plain stand-in for the JSR-184 class javax.microedition.m3g.Node,
 * written for KartMania. It renders nothing; translation and orientation make its transform.
 */
package javax.microedition.m3g;

public abstract class Node extends Object3D {
	private final float[] translation = new float[3];
	private final float[] orientation = { 0, 0, 1, 0 }; // angle, axis
	Node parent = null; // kept by Group

	public void setTranslation(float tx, float ty, float tz) {
		translation[0] = tx;
		translation[1] = ty;
		translation[2] = tz;
	}

	public void getTranslation(float[] xyz) {
		System.arraycopy(translation, 0, xyz, 0, 3);
	}

	public void setOrientation(float angle, float ax, float ay, float az) {
		orientation[0] = angle;
		orientation[1] = ax;
		orientation[2] = ay;
		orientation[3] = az;
	}

	// The node's own transform: the translation, then the orientation.
	public void getCompositeTransform(Transform transform) {
		transform.setIdentity();
		transform.postTranslate(translation[0], translation[1], translation[2]);
		transform.postRotate(orientation[0], orientation[1], orientation[2], orientation[3]);
	}

	/**
	 * Ignored here; M3G keeps the flag and leaves disabled nodes out of rendering and picking.
	 */
	public void setRenderingEnable(boolean enable) {
	}

	public void setScope(int scope) {
	}
}
