/*
 * A mutable three-component float vector. Its length gives the Euclidean norm, which AiKart uses
 * to normalize a steering direction and to measure distance to a target.
 */
package dormerix.kartmania;

public final class Vector3
{
	public float	xComponent;
	public float	yComponent;
	public float	zComponent;
	
	public Vector3()
	{
	}
	
	public Vector3(float xComponent, float yComponent, float zComponent)
	{
		this.xComponent = xComponent;
		this.yComponent = yComponent;
		this.zComponent = zComponent;
	}
	
	public final float length()
	{
		return (float) Math.sqrt(xComponent * xComponent + yComponent * yComponent + zComponent * zComponent);
	}
}
