package dormerix.kartmania;

// A timed piece of a track, from the level's properties.
public final class Checkpoint {
	public int trackId;
	public int bestTime;
	public int worstTime;
}
