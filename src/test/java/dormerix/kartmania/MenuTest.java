/*
 * Walks every menu entry from the main menu. It checks that each opens its screen and that key -7
 * returns to the screen before.
 */
package dormerix.kartmania;

import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import dormerix.ui.Navigator;

public class MenuTest {
	@BeforeClass
	public static void startGame() throws Exception {
		GameDriver.start();
	}

	private static void opens(Class screen) {
		// Runs one more frame, then checks the current screen; the message names what is showing.
		GameDriver.run(GameDriver.frame);
		assertTrue("showing " + Navigator.getCurrent(), screen.isInstance(Navigator.getCurrent()));
	}

	private static void back(Class screen) {
		// Key -7 is the back key in each step below.
		GameDriver.key(-7, 0);
		opens(screen);
	}

	@Test
	public void everyMenuEntryOpensItsScreenAndBackReturns() {
		GameDriver.toMainMenu();
		GameDriver.choose(1);
		opens(Localization.class);
		GameDriver.choose(2);
		opens(ResetDataMenu.class);
		back(Localization.class);
		back(MainMenu.class);
		GameDriver.choose(2);
		opens(CreditsScreen.class);
		back(MainMenu.class);
		// The mode menu's entries 0, 3 and 4 each open their own screen.
		GameDriver.choose(0);
		opens(GameMode.class);
		GameDriver.choose(0);
		opens(GameTypeMenu.class);
		back(GameMode.class);
		GameDriver.choose(3);
		opens(BestResultsScreen.class);
		GameDriver.tap(630, 100);
		back(GameMode.class);
		GameDriver.choose(4);
		opens(WorldCupMenu.class);
		GameDriver.choose(0);
		opens(AchievementsScreen.class);
		GameDriver.key(0, 5);
		back(WorldCupMenu.class);
		GameDriver.choose(1);
		opens(WorldCupScreen.class);
		GameDriver.key(0, 2);
		back(WorldCupMenu.class);
		back(GameMode.class);
		back(MainMenu.class);
		// Main menu entry 4 opens the purchase dialog. Back from there lands on the exit menu, and
		// only a second back reaches the main menu.
		GameDriver.choose(4);
		opens(BuyFullDialog.class);
		back(ExitMenu.class);
		back(MainMenu.class);
	}
}
