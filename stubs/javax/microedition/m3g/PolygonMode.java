/*
 * Plain stand-in for the JSR-184 class javax.microedition.m3g.PolygonMode,
 * written for KartMania. It renders nothing and keeps nothing.
 */
package javax.microedition.m3g;

public class PolygonMode extends Object3D {
	public static final int CULL_NONE = 162;

	public void setCulling(int mode) {
	}

	public void setPerspectiveCorrectionEnable(boolean enable) {
	}
}
