/*
 * Plain stand-in for the JSR-184 class javax.microedition.m3g.CompositingMode,
 * written for KartMania. It renders nothing and keeps nothing.
 */
package javax.microedition.m3g;

public class CompositingMode extends Object3D {
	public static final int ALPHA = 64;

	public void setBlending(int mode) {
	}

	public void setDepthTestEnable(boolean enable) {
	}

	public void setDepthWriteEnable(boolean enable) {
	}
}
