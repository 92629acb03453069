/*
 * Plain stand-in for the JSR-184 class javax.microedition.m3g.TriangleStripArray,
 * written for KartMania. It renders nothing; it keeps the strip description.
 */
package javax.microedition.m3g;

public class TriangleStripArray extends IndexBuffer {
	private final int firstIndex;
	private final int[] stripLengths;

	/** Implicit indices firstIndex, firstIndex+1, ... split into strips of at least 3. */
	public TriangleStripArray(int firstIndex, int[] stripLengths) {
		if (stripLengths.length == 0)
			throw new IllegalArgumentException("no strips");
		int total = 0;
		for (int i = 0; i < stripLengths.length; i++) {
			if (stripLengths[i] < 3)
				throw new IllegalArgumentException("strip shorter than 3");
			total += stripLengths[i];
		}
		if (firstIndex < 0 || firstIndex + total > 65536)
			throw new IllegalArgumentException("indices out of range");
		this.firstIndex = firstIndex;
		this.stripLengths = new int[stripLengths.length];
		System.arraycopy(stripLengths, 0, this.stripLengths, 0, stripLengths.length);
	}
}
