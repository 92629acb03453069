/*
 * Plain stand-in for the JSR-184 class javax.microedition.m3g.RayIntersection,
 * written for KartMania. It renders nothing; since Group.pick hits nothing,
 * the distance stays 0.
 */
package javax.microedition.m3g;

public class RayIntersection {
	private float distance = 0.0f;

	public RayIntersection() {
	}

	public float getDistance() {
		return distance;
	}
}
