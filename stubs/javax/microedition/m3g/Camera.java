/*
 * Plain stand-in for the JSR-184 class javax.microedition.m3g.Camera,
 * written for KartMania. It renders nothing.
 *
 * Until setPerspective is called the projection is GENERIC with the identity matrix.
 */
package javax.microedition.m3g;

public class Camera extends Node {
	public static final int GENERIC = 48;
	public static final int PERSPECTIVE = 49;
	public static final int PARALLEL = 50;

	private int projectionType = GENERIC;
	private float fovy, aspectRatio, near, far;

	public Camera() {
	}

	public void setPerspective(float fovy, float aspectRatio, float near, float far) {
		if (!(fovy > 0.0f && fovy < 180.0f) || !(aspectRatio > 0.0f) || !(near > 0.0f) || !(far > 0.0f) || near == far)
			throw new IllegalArgumentException("bad perspective parameters");
		this.fovy = fovy;
		this.aspectRatio = aspectRatio;
		this.near = near;
		this.far = far;
		projectionType = PERSPECTIVE;
	}

	/**
	 * Fills transform (if not null) with the projection matrix and returns the
	 * projection type. For PERSPECTIVE, with h = tan(fovy / 2) and w = aspectRatio:
	 * <pre>
	 * | 1/(w h)  0     0            0          |
	 * | 0        1/h   0            0          |
	 * | 0        0     (n+f)/(n-f)  2nf/(n-f)  |
	 * | 0        0     -1           0          |
	 * </pre>
	 */
	public int getProjection(Transform transform) {
		if (transform != null) {
			if (projectionType == PERSPECTIVE) {
				double h = Math.tan(Math.toRadians(fovy) / 2.0);
				double n = near, f = far;
				transform.set(new float[] {
					(float) (1.0 / (aspectRatio * h)), 0.0f, 0.0f, 0.0f,
					0.0f, (float) (1.0 / h), 0.0f, 0.0f,
					0.0f, 0.0f, (float) ((n + f) / (n - f)), (float) (2.0 * n * f / (n - f)),
					0.0f, 0.0f, -1.0f, 0.0f
				});
			} else {
				transform.setIdentity();
			}
		}
		return projectionType;
	}
}
