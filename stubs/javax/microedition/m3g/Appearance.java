/*
 * Plain stand-in for the JSR-184 class javax.microedition.m3g.Appearance,
 * written for KartMania. It renders nothing.
 */
package javax.microedition.m3g;

public class Appearance extends Object3D {
	private static final int TEXTURE_UNITS = 2;

	private CompositingMode compositingMode = null;
	private PolygonMode polygonMode = null;
	private final Texture2D[] textures = new Texture2D[TEXTURE_UNITS];

	public Appearance() {
	}

	public void setCompositingMode(CompositingMode compositingMode) {
		this.compositingMode = compositingMode;
	}

	public CompositingMode getCompositingMode() {
		return compositingMode;
	}

	public void setPolygonMode(PolygonMode polygonMode) {
		this.polygonMode = polygonMode;
	}

	public PolygonMode getPolygonMode() {
		return polygonMode;
	}

	/** index must be 0 or 1 (two texture units). */
	public void setTexture(int index, Texture2D texture) {
		checkUnit(index);
		textures[index] = texture;
	}

	public Texture2D getTexture(int index) {
		checkUnit(index);
		return textures[index];
	}

	private static void checkUnit(int index) {
		if (index < 0 || index >= TEXTURE_UNITS)
			throw new IndexOutOfBoundsException("texture unit " + index);
	}
}
