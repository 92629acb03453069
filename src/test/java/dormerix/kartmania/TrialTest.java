package dormerix.kartmania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.Test;

import dormerix.ui.Navigator;

public class TrialTest {
	@BeforeClass
	public static void startGame() throws Exception {
		GameDriver.start();
	}

	// Starts a race of the game mode's entry (1 quick race, 2 time trial) on the first track.
	private static boolean race(int entry) throws InterruptedException {
		GameDriver.choose(0);
		GameDriver.choose(entry);
		GameDriver.tap(320, 180);
		return GameDriver.waitForStart();
	}

	/**
	 * A refusal shows the upsell dialog without building a race scene; leaving it returns to the
	 * main menu.
	 */
	private static void refused() {
		assertTrue("showing " + Navigator.getCurrent(), Navigator.getCurrent() instanceof UpsellDialog);
		assertEquals(null, Application.getRaceScene());
		GameDriver.key(-7, 0);
		assertTrue(Navigator.getCurrent() instanceof MainMenu);
	}

	@Test
	public void aRaceIsRefusedOnceTheTrialsPlayTimeOrGamesAreUsedUp() throws Exception {
		assertTrue(Application.demoVersion);
		GameDriver.toMainMenu();
		assertTrue(Application.timeLimited && Application.gameLimited);
		// Play time is in milliseconds: 900000 is fifteen minutes and 10000 ten seconds.
		assertEquals(900000, Application.demoTimeLimit);
		assertEquals(4, Application.demoGameLimit);
		// The play time, made ten seconds: racing uses it up, and the next race is refused.
		Application.demoTimeLimit = 10000;
		assertTrue(race(1));
		GameDriver.run(10);
		GameDriver.toMainMenu();
		GameDriver.choose(0);
		GameDriver.choose(1);
		refused();
		// The limit is restored so the later refusals come from the game count alone.
		Application.demoTimeLimit = 900000;

		// The games: the fourth one, a time trial, is refused when raced again.
		assertTrue(race(1));
		GameDriver.toMainMenu();
		assertTrue(race(1));
		GameDriver.toMainMenu();
		assertTrue(race(2));
		assertTrue(GameDriver.driveUntil(TimeAttackResultScreen.class, 120));
		GameDriver.fire();
		// Fire on the result asks for another race; no start follows, so the refusal comes before
		// any race is built.
		assertFalse(GameDriver.waitForStart());
		refused();
		GameDriver.choose(0);
		GameDriver.choose(1);
		refused();
		// The races played are kept in their own record store, which a reset of the game data leaves alone.
		new ResetDataMenu().onSelect();
		// Opened with false, so a store that was never created throws instead of being made empty;
		// record 1 starts with the games played as an int.
		RecordStore store = RecordStore.openRecordStore("Trial", false);
		assertEquals(4, new DataInputStream(new ByteArrayInputStream(store.getRecord(1))).readInt());
		store.closeRecordStore();
	}
}
