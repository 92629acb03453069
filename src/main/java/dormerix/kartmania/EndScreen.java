package dormerix.kartmania;

import java.util.Vector;

// The finish order of the last race.
public final class EndScreen {
	public static Vector entries = new Vector();

	public static void clear() {
		entries.removeAllElements();
	}

	// The racers in race order at the finish.
	public static void record(Vector racers) {
		clear();
		for (int i = 0; i < racers.size(); i++) {
			entries.addElement(racers.elementAt(i));
		}
	}
}
