package dormerix.kartmania;

import static org.junit.Assert.assertEquals;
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

	@Test
	public void pastTheGameLimitARaceIsRefusedAndLeavingOffersTheFullGame() throws Exception {
		assertTrue(Application.demoVersion);
		GameDriver.toMainMenu();
		assertTrue(Application.gameLimited);
		assertEquals(4, Application.demoGameLimit);
		for (int i = 0; i < Application.demoGameLimit; i++) {
			GameDriver.choose(0);
			GameDriver.choose(1);
			GameDriver.tap(320, 180);
			assertTrue(GameDriver.waitForStart());
			GameDriver.toMainMenu();
		}
		GameDriver.choose(0);
		GameDriver.choose(1);
		assertTrue(Navigator.getCurrent() instanceof UpsellDialog);
		assertEquals(null, Application.getRaceScene());
		GameDriver.key(-7, 0);
		assertTrue(Navigator.getCurrent() instanceof MainMenu);
		GameDriver.choose(4);
		assertTrue(Navigator.getCurrent() instanceof BuyFullDialog);
		GameDriver.key(-7, 0);
		assertTrue(Navigator.getCurrent() instanceof ExitMenu);
		// The races played outlast a new start and a reset of the game data.
		ResetDataMenu reset = new ResetDataMenu();
		reset.onSelect();
		RecordStore store = RecordStore.openRecordStore("Trial", false);
		assertEquals(4, new DataInputStream(new ByteArrayInputStream(store.getRecord(1))).readInt());
		store.closeRecordStore();
	}
}
