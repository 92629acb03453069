/*
 * Plain stand-in for the JSR-184 class javax.microedition.m3g.RayIntersection,
 * written for KartMania. Group.pick hits nothing, so the distance stays 0.
 */
package javax.microedition.m3g;

public class RayIntersection {
	public float getDistance() {
		return 0.0f;
	}
}
