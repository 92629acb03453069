/*
 * Plain stand-in for the JSR-184 class javax.microedition.m3g.VertexArray,
 * written for KartMania. It renders nothing and keeps nothing.
 */
package javax.microedition.m3g;

public class VertexArray extends Object3D {
	/**
	 * No size is checked here; M3G allows only 2 to 4 components of 1 or 2 bytes.
	 */
	public VertexArray(int numVertices, int numComponents, int componentSize) {
	}

	public void set(int firstVertex, int numVertices, short[] values) {
	}

	public void set(int firstVertex, int numVertices, byte[] values) {
	}
}
