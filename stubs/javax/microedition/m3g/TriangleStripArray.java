/*
 * Plain stand-in for the JSR-184 class javax.microedition.m3g.TriangleStripArray,
 * written for KartMania. It renders nothing and keeps nothing.
 */
package javax.microedition.m3g;

public class TriangleStripArray extends IndexBuffer {
	/**
	 * Strips shorter than three are accepted here; M3G rejects them.
	 */
	public TriangleStripArray(int firstIndex, int[] stripLengths) {
	}
}
