/*
 * Plain stand-in for the JSR-184 class javax.microedition.m3g.Image2D,
 * written for KartMania. It renders nothing; it keeps the image object given.
 */
package javax.microedition.m3g;

import javax.microedition.lcdui.Image;

public class Image2D extends Object3D {
	public static final int ALPHA = 96;
	public static final int LUMINANCE = 97;
	public static final int LUMINANCE_ALPHA = 98;
	public static final int RGB = 99;
	public static final int RGBA = 100;

	private final int format;
	private final Object image;

	/** image is normally a javax.microedition.lcdui.Image; any format value is accepted. */
	public Image2D(int format, Object image) {
		this.format = format;
		this.image = image;
	}

	public int getFormat() {
		return format;
	}

	/** Width of the kept lcdui Image, or 0 if it is not one. */
	public int getWidth() {
		return (image instanceof Image) ? ((Image) image).getWidth() : 0;
	}

	/** Height of the kept lcdui Image, or 0 if it is not one. */
	public int getHeight() {
		return (image instanceof Image) ? ((Image) image).getHeight() : 0;
	}
}
