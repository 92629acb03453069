/*
 * Launches the game and checks its start-up order: the splash screen first, a logo screen within
 * ten seconds, then the main menu after two fire presses.
 */
package dormerix.kartmania;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import dormerix.ui.Navigator;

public class StartTest {
	@Test
	public void startShowsTheSplashThenTheLogosThenTheMainMenu() throws Exception {
		GameDriver.launch();
		assertTrue(Navigator.getCurrent() instanceof SplashScreen);
		// Steps the game until a logo screen shows, failing after ten seconds.
		assertTrue(GameDriver.runUntil(new GameDriver.Condition() {
			public boolean holds() {
				return Navigator.getCurrent() instanceof LogoScreen;
			}
		}, 10));
		GameDriver.fire();
		assertTrue(Navigator.getCurrent() instanceof LogoScreen);
		GameDriver.fire();
		assertTrue("showing " + Navigator.getCurrent(), Navigator.getCurrent() instanceof MainMenu);
	}
}
