/*
 * Plain stand-in for the JSR-184 class javax.microedition.m3g.Node,
 * written for KartMania. It renders nothing.
 */
package javax.microedition.m3g;

public abstract class Node extends Object3D {
	private final float[] translation = new float[3];
	private final float[] orientation = new float[4]; // angle, ax, ay, az
	private boolean renderingEnabled = true;
	private int scope = -1;
	Node parent = null; // maintained by Group

	Node() {
	}

	public void setTranslation(float tx, float ty, float tz) {
		translation[0] = tx;
		translation[1] = ty;
		translation[2] = tz;
	}

	public void getTranslation(float[] xyz) {
		if (xyz.length < 3)
			throw new IllegalArgumentException("xyz.length < 3");
		xyz[0] = translation[0];
		xyz[1] = translation[1];
		xyz[2] = translation[2];
	}

	public void translate(float dx, float dy, float dz) {
		translation[0] += dx;
		translation[1] += dy;
		translation[2] += dz;
	}

	public void setOrientation(float angle, float ax, float ay, float az) {
		if (angle != 0.0f && ax == 0.0f && ay == 0.0f && az == 0.0f)
			throw new IllegalArgumentException("zero rotation axis");
		orientation[0] = angle;
		orientation[1] = ax;
		orientation[2] = ay;
		orientation[3] = az;
	}

	/**
	 * Sets transform to this node's local transform T R: the translation, then
	 * the orientation (this stand-in has no scale or extra matrix component).
	 */
	public void getCompositeTransform(Transform transform) {
		transform.setIdentity();
		transform.postTranslate(translation[0], translation[1], translation[2]);
		transform.postRotate(orientation[0], orientation[1], orientation[2], orientation[3]);
	}

	public void setRenderingEnable(boolean enable) {
		renderingEnabled = enable;
	}

	public boolean isRenderingEnabled() {
		return renderingEnabled;
	}

	public void setScope(int scope) {
		this.scope = scope;
	}

	public int getScope() {
		return scope;
	}

	public Node getParent() {
		return parent;
	}
}
