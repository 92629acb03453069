/*
 * Plain stand-in for the JSR-184 class javax.microedition.m3g.CompositingMode,
 * written for KartMania. It renders nothing.
 */
package javax.microedition.m3g;

public class CompositingMode extends Object3D {
	public static final int ALPHA = 64;
	public static final int ALPHA_ADD = 65;
	public static final int MODULATE = 66;
	public static final int MODULATE_X2 = 67;
	public static final int REPLACE = 68;

	private int blending = REPLACE;
	private boolean depthTest = true;
	private boolean depthWrite = true;

	public CompositingMode() {
	}

	public void setBlending(int mode) {
		if (mode < ALPHA || mode > REPLACE)
			throw new IllegalArgumentException("bad blending mode " + mode);
		blending = mode;
	}

	public void setDepthTestEnable(boolean enable) {
		depthTest = enable;
	}

	public void setDepthWriteEnable(boolean enable) {
		depthWrite = enable;
	}
}
