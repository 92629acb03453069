/*
 * Plain stand-in for the JSR-184 class javax.microedition.m3g.Texture2D,
 * written for KartMania. It renders nothing and keeps nothing.
 */
package javax.microedition.m3g;

public class Texture2D extends Object3D {
	/**
	 * A null image or sides that are not powers of two pass here; M3G throws on both.
	 */
	public Texture2D(Image2D image) {
	}
}
