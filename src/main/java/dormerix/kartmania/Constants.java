/*
 * Holds the race's lap count and the jar paths of the track preview images, indexed by track
 * number.
 */
package dormerix.kartmania;

public final class Constants {
	// Laps of a race.
	public static int defaultLaps = 3;
	public static String[] trackImages = { "/track_0.png", "/track_1.png", "/track_2.png", "/track_3.png", "/track_4.png", "/track_5.png", "/track_6.png", "/track_7.png", "/track_8.png", "/track_9.png", "/track_10.png", "/track_11.png" };
}
