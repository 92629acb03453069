/*
 * Plain stand-in for the JSR-184 class javax.microedition.m3g.Mesh,
 * written for KartMania. It renders nothing and keeps nothing.
 */
package javax.microedition.m3g;

public class Mesh extends Node {
	/**
	 * Nothing is checked; M3G throws on a null vertex buffer or an empty submesh array.
	 */
	public Mesh(VertexBuffer vertices, IndexBuffer[] submeshes, Appearance[] appearances) {
	}
}
