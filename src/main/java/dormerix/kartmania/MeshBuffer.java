/*
 * Built from a vertex count and a float-array slice set by offset and length.
 */
package dormerix.kartmania;

public final class MeshBuffer
{
	public MeshBuffer(int count, float[] vertices, int offset, int length)
	{
	}
}
