/*
 * Plain stand-in for the JSR-184 class javax.microedition.m3g.Background,
 * written for KartMania. It renders nothing; Graphics3D.clear fills its colour.
 */
package javax.microedition.m3g;

public class Background extends Object3D {
	public static final int BORDER = 32;
	public static final int REPEAT = 33;

	private int color = 0;

	// ARGB colour.
	public void setColor(int argb) {
		color = argb;
	}

	public int getColor() {
		return color;
	}

	/**
	 * Ignored here, so only the colour is ever used; M3G draws the image.
	 */
	public void setImage(Image2D image) {
	}

	public void setImageMode(int modeX, int modeY) {
	}

	public void setCrop(int cropX, int cropY, int width, int height) {
	}
}
