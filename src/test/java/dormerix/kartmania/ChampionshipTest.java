/*
 * Plays a championship through the emulator. It names the player, drives to a first-race win and
 * checks points and stats. It then moves to race two, quits it, clears the series from memory and
 * resumes from the saved game.
 */
package dormerix.kartmania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import dormerix.ui.Navigator;

public class ChampionshipTest {
	@BeforeClass
	public static void startGame() throws Exception {
		GameDriver.start();
	}

	@Test
	public void championshipRaceAgainstTheRidersIsScoredSavedAndResumed() throws Exception {
		GameDriver.toMainMenu();
		GameDriver.choose(0);
		GameDriver.choose(0);
		assertTrue(Navigator.getCurrent() instanceof GameTypeMenu);
		// Key -6 leads from the game type menu to the player editor.
		GameDriver.key(-6, 0);
		assertTrue(Navigator.getCurrent() instanceof EditPlayersScreen);
		for (int i = 0; i < 20; i++) {
			GameDriver.key(8, 0);
		}
		// After the key 8 presses, typing 'Z' and 'o' gives the label "ZO", as checked below.
		GameDriver.key('Z', 0);
		GameDriver.key('o', 0);
		GameDriver.key(-6, 0);
		// This means eleven opponents besides the player.
		assertEquals(11, RaceScene.racers.size() - 1);
		assertEquals("ZO", RaceScene.getPlayerRacer().getLabel());
		assertTrue(GameDriver.waitForStart());
		// The player is steered for at most 120 seconds of game time.
		assertTrue("the first race won shows its achievement", GameDriver.driveUntil(AchievementScreen.class, 120));
		GameDriver.key(-6, 0);
		int[] expected = PointsTable.points;
		// After one race, each place in the standings holds that place's entry of the points
		// table, with the player first.
		for (int i = 0; i < RaceScene.standings.size(); i++) {
			assertEquals(expected[i], ((SceneActor) RaceScene.standings.elementAt(i)).points);
		}
		assertEquals(RaceScene.getPlayerRacer(), RaceScene.standings.elementAt(0));
		assertEquals(1, AchievementsScreen.getStat(0, 0));

		// A tap at the screen's centre starts race two, with level index 1.
		GameDriver.tap(320, 180);
		assertEquals(1, RaceScene.levelIndex);
		assertTrue(GameDriver.waitForStart());
		GameDriver.run(3);
		// Key -7 opens the race menu. Entry 1 opens the abort dialog, and -7 there drops the race
		// scene but keeps a saved game.
		GameDriver.key(-7, 0);
		assertTrue(Navigator.getCurrent() instanceof MenuScreen);
		GameDriver.choose(1);
		assertTrue(Navigator.getCurrent() instanceof AbortGameDialog);
		GameDriver.key(-7, 0);
		assertEquals(null, Application.getRaceScene());
		assertTrue(RaceScene.hasSavedGame());

		// As after a new start: nothing of the series is in memory.
		RaceScene.racers = null;
		// Clearing raceMode as well keeps the resume from leaning on memory.
		RaceScene.standings = null;
		PlayerData.raceMode = 0;
		GameDriver.toMainMenu();
		GameDriver.choose(0);
		// Entry 5 resumes the series at level 1, with the player leading on 20 points.
		GameDriver.choose(5);
		assertEquals(1, RaceScene.levelIndex);
		assertEquals(12, RaceScene.racers.size());
		assertEquals("ZO", ((SceneActor) RaceScene.standings.elementAt(0)).getLabel());
		assertEquals(20, ((SceneActor) RaceScene.standings.elementAt(0)).points);
		// the resumed karts are those of the standings, each at its own difficulty
		SceneActor leader = (SceneActor) RaceScene.standings.elementAt(1);
		// Second and last in the standings must both race, at different speeds.
		SceneActor last = (SceneActor) RaceScene.standings.elementAt(11);
		assertTrue(RaceScene.racers.contains(leader) && RaceScene.racers.contains(last));
		assertTrue(leader.speed != last.speed);
		GameDriver.toMainMenu();
	}
}
