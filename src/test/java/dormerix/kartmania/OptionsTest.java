/*
 * Turns sound and effects off from the options screen and checks that both come back from storage.
 * Then it stores a best time, a stat and a saved game. It checks that a data reset empties them in
 * memory and in a fresh load, and sets both switches back on.
 */
package dormerix.kartmania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import dormerix.ui.Navigator;

public class OptionsTest {
	@BeforeClass
	public static void startGame() throws Exception {
		GameDriver.start();
	}

	@Test
	public void soundAndEffectsSwitchesAreKeptAndResetDataEmptiesTheRecords() {
		GameDriver.toMainMenu();
		GameDriver.choose(1);
		GameDriver.choose(0);
		GameDriver.choose(1);
		// Entries 0 and 1 of the options turn off sound and effects in turn.
		assertTrue(Application.options.muted);
		assertFalse(Application.soundManager.isSoundOn());
		assertFalse(Localization.effectsEnabled);
		// As after a new start.
		Application.options.muted = false;
		Localization.effectsEnabled = true;
		// load brings back the off values set above, so they had been stored.
		Localization.load();
		assertTrue(Application.options.muted);
		assertFalse(Localization.effectsEnabled);

		Application.bestResults.insertScore(3, "Ann", 50000L);
		Application.bestResults.save();
		AchievementsScreen.incrementStat(3, 0);
		AchievementsScreen.save();
		RaceScene.saveGame();
		assertTrue(RaceScene.hasSavedGame());
		GameDriver.choose(2);
		assertTrue(Navigator.getCurrent() instanceof ResetDataMenu);
		// Key -6 confirms the reset and goes back to the options screen.
		GameDriver.key(-6, 0);
		assertTrue(Navigator.getCurrent() instanceof Localization);
		assertFalse(RaceScene.hasSavedGame());
		assertEquals(0, Application.bestResults.tables[3].size());
		assertEquals(0, AchievementsScreen.getStat(3, 0));
		assertFalse(Application.options.muted);
		assertTrue(Localization.effectsEnabled);
		// A new store loaded from storage proves the records were deleted there too, not only in
		// memory.
		BestResultsStore stored = new BestResultsStore();
		stored.load();
		assertEquals(0, stored.tables[3].size());
		AchievementsScreen.load();
		assertEquals(0, AchievementsScreen.getStat(3, 0));
	}
}
