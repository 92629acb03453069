/*
 * Plain stand-in for the JSR-184 class javax.microedition.m3g.Image2D,
 * written for KartMania. It renders nothing and keeps nothing.
 */
package javax.microedition.m3g;

public class Image2D extends Object3D {
	public static final int RGB = 99;
	public static final int RGBA = 100;

	/**
	 * Nothing is checked or kept; M3G throws on a null image or an unknown format.
	 */
	public Image2D(int format, Object image) {
	}
}
