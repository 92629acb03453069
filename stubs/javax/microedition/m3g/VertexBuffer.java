/*
 * Plain stand-in for the JSR-184 class javax.microedition.m3g.VertexBuffer,
 * written for KartMania. It renders nothing and keeps nothing.
 */
package javax.microedition.m3g;

public class VertexBuffer extends Object3D {
	public void setDefaultColor(int argb) {
	}

	public void setPositions(VertexArray positions, float scale, float[] bias) {
	}

	public void setTexCoords(int index, VertexArray texCoords, float scale, float[] bias) {
	}
}
