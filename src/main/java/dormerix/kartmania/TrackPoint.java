package dormerix.kartmania;

// A point of a racing line and the track piece it lies on.
public final class TrackPoint {
	public float[] position = new float[3];
	public int lane;

	public TrackPoint(float x, float y, float z, int lane) {
		position[0] = x;
		position[1] = y;
		position[2] = z;
		this.lane = lane;
	}
}
