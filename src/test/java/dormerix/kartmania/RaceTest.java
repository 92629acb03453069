/*
 * Starts a quick race and pauses it with a tap in the bottom-right corner. It checks the kart
 * stays still while paused and moves after resuming. Then it drives to the last lap and taps back
 * to the main menu.
 */
package dormerix.kartmania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import dormerix.ui.Navigator;

public class RaceTest {
	@BeforeClass
	public static void startGame() throws Exception {
		GameDriver.start();
	}

	@Test
	public void quickRaceRunsFromTheMenuToTheFinish() throws Exception {
		GameDriver.toMainMenu();
		GameDriver.choose(0);
		assertTrue(Navigator.getCurrent() instanceof GameMode);
		GameDriver.choose(1);
		assertTrue(Application.getRaceScene() != null);
		GameDriver.tap(320, 180);
		assertTrue(GameDriver.waitForStart());
		GameDriver.run(1);
		GameDriver.tap(620, 350);
		assertTrue(Navigator.getCurrent() instanceof MenuScreen);
		float x = RaceScene.getPlayerRacer().position[0];
		GameDriver.run(1);
		// A delta of 0 demands that not even one step happened while the menu showed.
		assertEquals(x, RaceScene.getPlayerRacer().position[0], 0.0f);
		GameDriver.choose(0);
		GameDriver.run(1);
		assertTrue(x != RaceScene.getPlayerRacer().position[0]);
		GameDriver.autoDrive = true;
		// The kart is steered for at most 180 seconds of game time, until its lap count reaches
		// the race's laps.
		boolean finished = GameDriver.runUntil(new GameDriver.Condition() {
			public boolean holds() {
				return RaceScene.getPlayerRacer().lapCount == RaceScene.laps;
			}
		}, 180);
		// Five more seconds run before driving stops and the result is checked.
		GameDriver.run(5);
		GameDriver.autoDrive = false;
		assertTrue("laps: " + RaceScene.getPlayerRacer().lapCount, finished);
		assertTrue(RaceScene.getPlayerRacer().totalTime > 0);
		// A tap on the end screen drops the race scene and shows the main menu.
		GameDriver.tap(320, 180);
		assertEquals(null, Application.getRaceScene());
		assertTrue(Navigator.getCurrent() instanceof MainMenu);
	}
}
