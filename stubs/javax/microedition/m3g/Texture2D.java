/*
 * Plain stand-in for the JSR-184 class javax.microedition.m3g.Texture2D,
 * written for KartMania. It renders nothing; it keeps its image.
 */
package javax.microedition.m3g;

public class Texture2D extends Object3D {
	private final Image2D image;

	public Texture2D(Image2D image) {
		if (image == null)
			throw new NullPointerException("image is null");
		this.image = image;
	}
}
