/*
 * Plain stand-in for the JSR-184 class javax.microedition.m3g.Sprite3D,
 * written for KartMania. It renders nothing and keeps nothing.
 */
package javax.microedition.m3g;

public class Sprite3D extends Node {
	public Sprite3D(boolean scaled, Image2D image, Appearance appearance) {
	}

	public void setImage(Image2D image) {
	}

	public void setAppearance(Appearance appearance) {
	}

	public void setAlphaFactor(float alpha) {
	}
}
