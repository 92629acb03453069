/*
 * Plain stand-in for the JSR-184 class javax.microedition.m3g.VertexBuffer,
 * written for KartMania. It renders nothing; it keeps what it is given.
 */
package javax.microedition.m3g;

public class VertexBuffer extends Object3D {
	private static final int TEXTURE_UNITS = 2; // same as Appearance

	private int defaultColor = 0xFFFFFFFF;
	private VertexArray positions = null;
	private float positionScale = 1.0f;
	private float[] positionBias = null;
	private final VertexArray[] texCoords = new VertexArray[TEXTURE_UNITS];
	private final float[] texCoordScales = new float[TEXTURE_UNITS];
	private final float[][] texCoordBiases = new float[TEXTURE_UNITS][];

	public VertexBuffer() {
	}

	/** ARGB colour used when there are no per-vertex colours. */
	public void setDefaultColor(int argb) {
		defaultColor = argb;
	}

	/** bias may be null (no bias); it is copied. */
	public void setPositions(VertexArray positions, float scale, float[] bias) {
		this.positions = positions;
		positionScale = scale;
		positionBias = (bias != null) ? copy(bias) : null;
	}

	/** index must be 0 or 1; bias may be null (no bias); it is copied. */
	public void setTexCoords(int index, VertexArray texCoords, float scale, float[] bias) {
		if (index < 0 || index >= TEXTURE_UNITS)
			throw new IndexOutOfBoundsException("texture unit " + index);
		this.texCoords[index] = texCoords;
		texCoordScales[index] = scale;
		texCoordBiases[index] = (bias != null) ? copy(bias) : null;
	}

	private static float[] copy(float[] a) {
		float[] c = new float[a.length];
		System.arraycopy(a, 0, c, 0, a.length);
		return c;
	}
}
