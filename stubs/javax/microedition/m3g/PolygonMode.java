/*
 * Plain stand-in for the JSR-184 class javax.microedition.m3g.PolygonMode,
 * written for KartMania. It renders nothing.
 */
package javax.microedition.m3g;

public class PolygonMode extends Object3D {
	public static final int CULL_BACK = 160;
	public static final int CULL_FRONT = 161;
	public static final int CULL_NONE = 162;

	private int culling = CULL_BACK;
	private boolean perspectiveCorrection = false;

	public PolygonMode() {
	}

	public void setCulling(int mode) {
		if (mode < CULL_BACK || mode > CULL_NONE)
			throw new IllegalArgumentException("bad culling mode " + mode);
		culling = mode;
	}

	public void setPerspectiveCorrectionEnable(boolean enable) {
		perspectiveCorrection = enable;
	}
}
