/*
 * Plain stand-in for the JSR-184 class javax.microedition.m3g.Camera,
 * written for KartMania. It renders nothing; its perspective projection is the real matrix.
 */
package javax.microedition.m3g;

public class Camera extends Node {
	public static final int GENERIC = 48;
	public static final int PERSPECTIVE = 49;

	private boolean perspective = false;
	private float fovy, aspectRatio, near, far;

	public void setPerspective(float fovy, float aspectRatio, float near, float far) {
		this.fovy = fovy;
		this.aspectRatio = aspectRatio;
		this.near = near;
		this.far = far;
		perspective = true;
	}

	// With h = tan(fovy / 2): | 1/(aspect h) 0 0 0 | 0 1/h 0 0 | 0 0 (n+f)/(n-f) 2nf/(n-f) | 0 0 -1 0 |;
	// the identity before setPerspective.
	public int getProjection(Transform transform) {
		if (!perspective) {
			transform.setIdentity();
			return GENERIC;
		}
		float h = (float) Math.tan(Math.toRadians(fovy) / 2);
		transform.set(new float[] {
			1 / (aspectRatio * h), 0, 0, 0,
			0, 1 / h, 0, 0,
			0, 0, (near + far) / (near - far), 2 * near * far / (near - far),
			0, 0, -1, 0 });
		return PERSPECTIVE;
	}
}
