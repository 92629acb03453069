/*
 * Tests rules directly, without the emulator. It covers race order and standings sorting, the
 * limits of a best-results table, reading a level file from a stream that gives one byte per read,
 * and lap counting across the line.
 */
package dormerix.kartmania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import org.junit.Test;

// The rules under the jobs, without the host.
public class RulesTest {
	/**
	 * laps is cast to byte to fit lapCount, and progress becomes the count of segments passed.
	 */
	private static AiKart racer(String label, int laps, int progress, int points) {
		AiKart kart = new AiKart();
		kart.setLabel(label);
		kart.lapCount = (byte) laps;
		kart.totalSegments = progress;
		kart.points = points;
		return kart;
	}

	/**
	 * Joining the labels lets a whole order be checked as one string.
	 */
	private static String labels(Vector racers) {
		StringBuffer out = new StringBuffer();
		for (int i = 0; i < racers.size(); i++) {
			out.append(((SceneActor) racers.elementAt(i)).getLabel());
		}
		return out.toString();
	}

	@Test
	public void raceOrderAndStandingsSortFirstToLastWithTies() {
		QuickSortVector race = new QuickSortVector(new RacerSorter(3));
		// More laps come first, then more segments. b has 2 laps; d leads the 1-lap karts with 70;
		// a and c both have 40. e is last despite 88 segments because it has no lap.
		race.addElement(racer("a", 1, 40, 0));
		race.addElement(racer("b", 2, 5, 0));
		race.addElement(racer("c", 1, 40, 0));
		race.addElement(racer("d", 1, 70, 0));
		race.addElement(racer("e", 0, 88, 0));
		race.sort();
		String order = labels(race);
		assertEquals("bd", order.substring(0, 2));
		// a and c are level: either may lead the other, both behind d and ahead of e.
		assertTrue(order, order.endsWith("ace") || order.endsWith("cae"));

		QuickSortVector standings = new QuickSortVector(new StandingsList());
		// Sorted, these become 20, 14, 7, 7, 5, 5, 1, 0; equal values are checked only by value.
		int[] points = { 5, 20, 5, 0, 14, 7, 7, 1 };
		for (int i = 0; i < points.length; i++) {
			standings.addElement(racer("r" + i, 0, 0, points[i]));
		}
		standings.sort();
		int[] expected = { 20, 14, 7, 7, 5, 5, 1, 0 };
		for (int i = 0; i < expected.length; i++) {
			assertEquals(expected[i], ((SceneActor) standings.elementAt(i)).points);
		}
	}

	@Test
	public void bestResultsKeepTheTenFastestTimesInOrder() {
		BestResultsStore store = new BestResultsStore();
		// Times of 12000 down to 1000 are added. Each time faster than a full table pushes out its
		// slowest, leaving 1000 to 10000.
		for (int i = 12; i >= 1; i--) {
			store.insertScore(2, "p" + i, i * 1000L);
		}
		assertEquals(10, store.tables[2].size());
		for (int i = 0; i < 10; i++) {
			assertEquals((i + 1) * 1000L, ((ResultEntry) store.tables[2].elementAt(i)).score);
		}
		// insertScore returns whether the time was entered. A time of 500 goes first, while 99000
		// is slower than all ten and is refused.
		assertTrue(store.insertScore(2, "fast", 500L));
		assertEquals("fast", ((ResultEntry) store.tables[2].elementAt(0)).name);
		assertFalse(store.insertScore(2, "slow", 99000L));
		assertEquals(10, store.tables[2].size());
		// A time slower than all stored ones is entered last while the table has room.
		store.insertScore(4, "first", 1000L);
		// 2000 lands behind 1000, at index 1.
		store.insertScore(4, "second", 2000L);
		assertEquals("second", ((ResultEntry) store.tables[4].elementAt(1)).name);
		// A time of 9899901 is never entered, even on a table with room.
		assertFalse(store.insertScore(3, "none", 9899901L));
		// Nothing was entered, so the table stays empty.
		assertEquals(0, store.tables[3].size());
	}

	@Test
	public void aLevelFileReadsTheSameFromAStreamThatGivesOneByteAtATime() throws Exception {
		InputStream file = getClass().getResourceAsStream("/nepal_1.be");
		// Each bulk read gives at most one byte, so the same checkpoints, snow flag and dust
		// bitmap show that load keeps reading after short reads.
		TrackData track = TrackData.load(new DataInputStream(new FilterInputStream(file) {
			public int read(byte[] bytes, int offset, int length) throws IOException {
				return super.read(bytes, offset, Math.min(length, 1));
			}
		}));
		assertEquals(2, track.checkpoints.size());
		assertTrue(track.snowEnabled);
		assertEquals("/dust.png", track.dustBitmap);
	}

	@Test
	public void lapsCountForwardsOverTheLineAndAreTakenBackBackwards() {
		// The line has 60 points on a circle of radius 20. The angle is negative, so point i lies
		// at angle -2πi/60.
		Clock.centerLine = new Vector();
		for (int i = 0; i < 60; i++) {
			double a = -2 * Math.PI * i / 60;
			Clock.centerLine.addElement(new TrackPoint((float) (20 * Math.cos(a)), 0, (float) (20 * Math.sin(a)), 0));
		}
		// A minimal track is set up: one node, and a race state over the line.
		RaceScene.track = new TrackData();
		RaceScene.track.scene = new Clock();
		RaceScene.track.scene.segments.addElement(new TrackNode());
		RaceScene.raceState = new PointGridMap(1, Clock.centerLine);
		RaceScene.laps = 3;
		RaceScene.racing = true;
		PlayerRacer player = new PlayerRacer();
		// The kart sits at point 0 with 55 segments passed, just over the line. One update counts
		// lap 1.
		player.setPosition(20, 0, 0);
		player.heading = 90;
		player.totalSegments = 55;
		player.update(0.01f);
		assertEquals(1, player.lapCount);
		// This position is point 55 of the line, since 20cos(π/6) and 20sin(π/6) are the same as
		// for angle -11π/6. With the progress set to 2, the kart moved backward over the line and
		// loses the lap.
		player.setPosition(20 * (float) Math.cos(2 * Math.PI * 5 / 60), 0, 20 * (float) Math.sin(2 * Math.PI * 5 / 60));
		player.totalSegments = 2;
		player.update(0.01f);
		assertEquals(0, player.lapCount);
	}
}
