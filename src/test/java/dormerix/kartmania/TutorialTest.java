/*
 * Drives the tutorial from the main menu through its steps. Each step opens a window that pauses
 * the race. The test then checks that play returns to the menu and that the tutorial is remembered
 * as done.
 */
package dormerix.kartmania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import dormerix.ui.Navigator;

public class TutorialTest {
	@BeforeClass
	public static void startGame() throws Exception {
		GameDriver.start();
	}

	/**
	 * Steps the game for at most the given seconds until a tutorial window shows. It then checks
	 * that the race is paused beneath the window.
	 */
	private static void untilDialog(float seconds) {
		assertTrue("no tutorial window in step " + TutorialDialog.step, GameDriver.runUntil(new GameDriver.Condition() {
			public boolean holds() {
				return Navigator.getCurrent() instanceof TutorialDialog;
			}
		}, seconds));
		assertTrue(Application.getRaceScene().isPaused());
	}

	/**
	 * Holds one race button (0 is A, 1 is B, 2 is C) for the given seconds. It then releases all
	 * of them, so the next step starts with none pressed.
	 */
	private static void hold(int button, float seconds) {
		RaceScene.buttonA = button == 0;
		RaceScene.buttonB = button == 1;
		RaceScene.buttonC = button == 2;
		GameDriver.run(seconds);
		RaceScene.buttonA = RaceScene.buttonB = RaceScene.buttonC = false;
	}

	@Test
	public void tutorialRunsItsStepsRepeatsAFailedOneAndIsRememberedAsDone() throws Exception {
		GameDriver.toMainMenu();
		GameDriver.choose(3);
		assertTrue(Navigator.getCurrent() instanceof LoadingTutorialScreen);
		GameDriver.run(4);
		assertEquals(2, GameMode.current);
		assertTrue(GameDriver.waitForStart());
		untilDialog(1);
		GameDriver.key(-6, 0);
		untilDialog(1);
		GameDriver.key(-6, 0);
		assertEquals(1, TutorialDialog.step);
		// Step 1 failed: no steering for fifteen seconds; the window comes again.
		untilDialog(20);
		GameDriver.key(-6, 0);
		assertEquals(1, TutorialDialog.step);
		// Holding A and then B moves the tutorial on to step 2.
		hold(0, 0.3f);
		hold(1, 0.3f);
		assertEquals(2, TutorialDialog.step);
		untilDialog(20);
		GameDriver.key(-6, 0);
		hold(2, 4);
		assertEquals(3, TutorialDialog.step);
		untilDialog(5);
		GameDriver.key(-6, 0);
		GameDriver.autoDrive = true;
		GameDriver.runUntil(new GameDriver.Condition() {
			public boolean holds() {
				return TutorialDialog.step == 4;
			}
		}, 60);
		GameDriver.autoDrive = false;
		assertEquals(4, TutorialDialog.step);
		untilDialog(20);
		GameDriver.key(-6, 0);
		assertTrue(Navigator.getCurrent() instanceof MainMenu);
		assertEquals(null, Application.getRaceScene());
		assertEquals(3, Application.menuState.getSelection());
		// Sets the flag again, so the assertion below shows that loading the localization resets
		// it to 0.
		TutorialDialog.tutorialActive = 1;
		Localization.load();
		assertEquals(0, TutorialDialog.tutorialActive);
	}
}
