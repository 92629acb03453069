/*
 * Plain stand-in for the JSR-184 class javax.microedition.m3g.Appearance,
 * written for KartMania. It renders nothing and keeps nothing.
 */
package javax.microedition.m3g;

public class Appearance extends Object3D {
	public void setCompositingMode(CompositingMode compositingMode) {
	}

	public void setPolygonMode(PolygonMode polygonMode) {
	}

	public void setTexture(int index, Texture2D texture) {
	}
}
