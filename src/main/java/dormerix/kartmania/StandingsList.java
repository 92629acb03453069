/*
 * Ranks racers by points, most first; isLess is strict but isGreater is not, so equal points tie.
 */
package dormerix.kartmania;

// Championship order: more points first.
public final class StandingsList implements ElementComparator {
	public final boolean isLess(Object a, Object b) {
		return ((SceneActor) a).points > ((SceneActor) b).points;
	}

	public final boolean isGreater(Object a, Object b) {
		return ((SceneActor) a).points >= ((SceneActor) b).points;
	}
}
