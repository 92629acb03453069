/*
 * Plain stand-in for the JSR-184 class javax.microedition.m3g.VertexArray,
 * written for KartMania. It renders nothing; it keeps a copy of the values set.
 */
package javax.microedition.m3g;

public class VertexArray extends Object3D {
	private final int vertexCount;
	private final int componentCount;
	private final int componentSize;
	private final byte[] bytes;   // used when componentSize == 1
	private final short[] shorts; // used when componentSize == 2

	/** numVertices 1..65535, numComponents 2..4, componentSize 1 (byte) or 2 (short). */
	public VertexArray(int numVertices, int numComponents, int componentSize) {
		if (numVertices < 1 || numVertices > 65535 || numComponents < 2 || numComponents > 4
				|| componentSize < 1 || componentSize > 2)
			throw new IllegalArgumentException("bad VertexArray size");
		vertexCount = numVertices;
		componentCount = numComponents;
		this.componentSize = componentSize;
		bytes = (componentSize == 1) ? new byte[numVertices * numComponents] : null;
		shorts = (componentSize == 2) ? new short[numVertices * numComponents] : null;
	}

	public void set(int firstVertex, int numVertices, short[] values) {
		if (componentSize != 2)
			throw new IllegalStateException("not a 16-bit VertexArray");
		int n = check(firstVertex, numVertices, values.length);
		System.arraycopy(values, 0, shorts, firstVertex * componentCount, n);
	}

	public void set(int firstVertex, int numVertices, byte[] values) {
		if (componentSize != 1)
			throw new IllegalStateException("not an 8-bit VertexArray");
		int n = check(firstVertex, numVertices, values.length);
		System.arraycopy(values, 0, bytes, firstVertex * componentCount, n);
	}

	// returns the number of components to copy
	private int check(int firstVertex, int numVertices, int valuesLength) {
		if (numVertices < 0)
			throw new IllegalArgumentException("numVertices < 0");
		if (firstVertex < 0 || firstVertex + numVertices > vertexCount)
			throw new IndexOutOfBoundsException("vertex range out of bounds");
		int n = numVertices * componentCount;
		if (valuesLength < n)
			throw new IllegalArgumentException("values too short");
		return n;
	}
}
