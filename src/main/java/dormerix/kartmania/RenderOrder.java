package dormerix.kartmania;

// Transparent objects are drawn from the farthest to the nearest.
public final class RenderOrder implements ElementComparator {
	public final boolean isLess(Object a, Object b) {
		return ((TrackObject) a).distanceToCamera() > ((TrackObject) b).distanceToCamera();
	}

	public final boolean isGreater(Object a, Object b) {
		return ((TrackObject) a).distanceToCamera() >= ((TrackObject) b).distanceToCamera();
	}
}
