/*
 * Plain stand-in for the JSR-184 class javax.microedition.m3g.Background,
 * written for KartMania. It renders nothing; Graphics3D.clear uses its colour.
 */
package javax.microedition.m3g;

public class Background extends Object3D {
	public static final int BORDER = 32;
	public static final int REPEAT = 33;

	private int color = 0x00000000;
	private Image2D image = null;
	private int imageModeX = BORDER, imageModeY = BORDER;
	private int cropX, cropY, cropWidth, cropHeight;

	public Background() {
	}

	/** ARGB colour. */
	public void setColor(int argb) {
		color = argb;
	}

	public int getColor() {
		return color;
	}

	public void setImage(Image2D image) {
		this.image = image;
	}

	public Image2D getImage() {
		return image;
	}

	public void setImageMode(int modeX, int modeY) {
		if ((modeX != BORDER && modeX != REPEAT) || (modeY != BORDER && modeY != REPEAT))
			throw new IllegalArgumentException("image mode must be BORDER or REPEAT");
		imageModeX = modeX;
		imageModeY = modeY;
	}

	public void setCrop(int cropX, int cropY, int width, int height) {
		if (width < 0 || height < 0)
			throw new IllegalArgumentException("negative crop size");
		this.cropX = cropX;
		this.cropY = cropY;
		cropWidth = width;
		cropHeight = height;
	}
}
