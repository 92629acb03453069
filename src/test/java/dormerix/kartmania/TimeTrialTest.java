/*
 * Races a time trial on the first track, starting from the main menu. It then checks that the
 * result is saved as the first entry of the table and that the second track becomes unlocked.
 */
package dormerix.kartmania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import dormerix.ui.Navigator;

public class TimeTrialTest {
	@BeforeClass
	public static void startGame() throws Exception {
		GameDriver.start();
	}

	@Test
	public void timeTrialEntersTheBestResultsAndOpensTheNextTrack() throws Exception {
		GameDriver.toMainMenu();
		Application.bestResults.reload();
		// Table 0 gets a slow score of 600000 after the reload. The race time should sort ahead of
		// it, which leaves two entries.
		Application.bestResults.insertScore(0, "Slow", 600000L);
		assertFalse(BestResultsStore.unlockedTracks[1]);
		GameDriver.choose(0);
		GameDriver.choose(2);
		GameDriver.tap(320, 180);
		assertTrue(GameDriver.waitForStart());
		assertTrue(GameDriver.driveUntil(TimeAttackResultScreen.class, 120));
		long time = RaceScene.getPlayerRacer().totalTime;
		// A second store loaded from storage shows the result was written out, not only held in
		// the running game.
		BestResultsStore stored = new BestResultsStore();
		stored.load();
		ResultEntry first = (ResultEntry) stored.tables[0].elementAt(0);
		assertEquals(time, first.score);
		assertEquals(RaceScene.getPlayerRacer().getLabel(), first.name);
		assertEquals(2, stored.tables[0].size());
		assertTrue(BestResultsStore.unlockedTracks[1]);
		GameDriver.key(-7, 0);
		assertTrue(Navigator.getCurrent() instanceof MainMenu);
	}
}
