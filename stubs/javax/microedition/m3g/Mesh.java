/*
 * Plain stand-in for the JSR-184 class javax.microedition.m3g.Mesh,
 * written for KartMania. It renders nothing; it only keeps its parts.
 */
package javax.microedition.m3g;

public class Mesh extends Node {
	private final VertexBuffer vertices;
	private final IndexBuffer[] submeshes;
	private final Appearance[] appearances;

	public Mesh(VertexBuffer vertices, IndexBuffer[] submeshes, Appearance[] appearances) {
		if (vertices == null || submeshes == null)
			throw new NullPointerException();
		if (submeshes.length == 0 || (appearances != null && appearances.length < submeshes.length))
			throw new IllegalArgumentException();
		this.vertices = vertices;
		this.submeshes = new IndexBuffer[submeshes.length];
		this.appearances = new Appearance[submeshes.length];
		for (int i = 0; i < submeshes.length; i++) {
			if (submeshes[i] == null)
				throw new NullPointerException();
			this.submeshes[i] = submeshes[i];
			this.appearances[i] = (appearances != null) ? appearances[i] : null;
		}
	}
}
