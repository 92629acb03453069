/*
 * Orders racers for a QuickSortVector by one progress number, leader first.
 */
package dormerix.kartmania;

// Race order: more laps first, then further along the lap.
public final class RacerSorter implements ElementComparator {
	private int laps;

	public RacerSorter(int laps) {
		this.laps = laps;
	}

	private static int progress(Object racer) {
		SceneActor actor = (SceneActor) racer;
		// A lap counts as 10000 segments, which holds while a lap has fewer segments than that.
		return actor.lapCount * 10000 + actor.totalSegments;
	}

	public final boolean isLess(Object a, Object b) {
		return progress(a) > progress(b);
	}

	public final boolean isGreater(Object a, Object b) {
		return progress(a) >= progress(b);
	}
}
