/*
 * Plain stand-in for the JSR-184 class javax.microedition.m3g.Sprite3D,
 * written for KartMania. It renders nothing.
 */
package javax.microedition.m3g;

public class Sprite3D extends Node {
	private final boolean scaled;
	private Image2D image;
	private Appearance appearance;
	private float alphaFactor = 1.0f;

	public Sprite3D(boolean scaled, Image2D image, Appearance appearance) {
		this.scaled = scaled;
		this.image = image;
		this.appearance = appearance;
	}

	public void setImage(Image2D image) {
		this.image = image;
	}

	public Image2D getImage() {
		return image;
	}

	public void setAppearance(Appearance appearance) {
		this.appearance = appearance;
	}

	public void setAlphaFactor(float alpha) {
		if (alpha < 0.0f || alpha > 1.0f)
			throw new IllegalArgumentException("alpha not in [0, 1]");
		alphaFactor = alpha;
	}
}
