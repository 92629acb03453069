package dormerix.kartmania;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.app.Headless;

import dormerix.ui.Navigator;

// Starts the game in MicroEmulator (headless, record stores in memory, the
// JAD's properties) once, stops its own loop and steps it frame by frame.
final class GameDriver {
	/**
	 * Thirty steps per second of game time.
	 */
	static final float frame = 1.0f / 30;
	private static Graphics graphics;
	// Steer the player's kart along the racing line.
	static boolean autoDrive = false;

	static synchronized void start() throws Exception {
		// Launched only once; later test classes reuse the running game.
		if (Application.getInstance() == null) {
			launch();
		}
		// Waits up to 10 seconds of game time for the splash screen to go.
		runUntil(new Condition() {
			public boolean holds() {
				return !(Navigator.getCurrent() instanceof SplashScreen);
			}
		}, 10);
	}

	// Starts the MIDlet and stops its loop while the splash screen shows.
	static void launch() throws Exception {
		Headless.main(new String[] { "--usesystemclassloader", "--resizableDevice", "640", "360", "--rms", "memory",
				"--propertiesjad", "KartMania.jad", "dormerix.kartmania.Application" });
		// Waits up to 200 * 50 ms = 10 seconds for the MIDlet and its first screen.
		for (int i = 0; i < 200 && (Application.getInstance() == null || Navigator.getCurrent() == null); i++) {
			Thread.sleep(50);
		}
		// Stops the game's own loop, so only step() moves it from here on.
		Application.getInstance().pauseApp();
		Thread.sleep(100);
		// Off-screen graphics of the same 640 by 360 size given to the device.
		graphics = Image.createImage(640, 360).getGraphics();
	}

	// Runs the game for the given seconds of game time.
	static void run(float seconds) {
		// About 30 frames per second; float sums of 1/30 may give one frame more.
		for (float t = 0; t < seconds; t += frame) {
			if (autoDrive) {
				// Steering is set before each step, so that frame sees it.
				steer();
			}
			Application.step(frame);
			Application.paint(graphics);
		}
	}

	// Runs until the condition holds, at most the given seconds; false if it never did.
	static boolean runUntil(Condition condition, float seconds) {
		// The condition is checked before each frame and once more after the last.
		for (float t = 0; t < seconds; t += frame) {
			if (condition.holds()) {
				return true;
			}
			run(frame);
		}
		return condition.holds();
	}

	// Steers the player's kart until the screen shows, at most the given seconds; false if it never did.
	static boolean driveUntil(final Class screen, float seconds) {
		autoDrive = true;
		boolean shown = runUntil(new Condition() {
			public boolean holds() {
				return screen.isInstance(Navigator.getCurrent());
			}
		}, seconds);
		// Auto driving is cleared even when the screen never showed.
		autoDrive = false;
		return shown;
	}

	// The countdown counts real seconds: lets them pass until the race runs;
	// false if it never did or the trial refused it (no race scene then).
	static boolean waitForStart() throws InterruptedException {
		// At most 200 frames with 25 ms sleeps, so at least 5 seconds of real time.
		for (int i = 0; i < 200 && !RaceScene.racing && Application.getRaceScene() != null; i++) {
			run(frame);
			Thread.sleep(25);
		}
		return RaceScene.racing && Application.getRaceScene() != null;
	}

	interface Condition {
		boolean holds();
	}

	static void tap(int x, int y) {
		// Press and release at the same point, then one frame.
		Application.pointer(x, y, true);
		Application.pointer(x, y, false);
		run(frame);
	}

	static void key(int keyCode, int gameAction) {
		Application.key(keyCode, gameAction, true);
		Application.key(keyCode, gameAction, false);
		run(frame);
	}

	static void fire() {
		// Key code -5 sent with the FIRE game action.
		key(-5, Canvas.FIRE);
	}

	// The entry of the list menu on screen, by its place.
	static void choose(int index) {
		Navigator menu = Navigator.getCurrent();
		// List entries take commands from 1000 up, by place.
		menu.handleKey(1000 + index, true);
		menu.handleKey(1000 + index, false);
		run(frame);
	}

	static void toMainMenu() {
		Application.getInstance().returnToMenu();
		runUntil(new Condition() {
			public boolean holds() {
				return Navigator.getCurrent() instanceof MainMenu;
			}
		}, 10);
		// Falls back when the main menu did not show within 10 seconds.
		if (!(Navigator.getCurrent() instanceof MainMenu)) {
			Application.showMenu();
		}
	}

	// Turns towards a point of the racing line a few points ahead.
	private static void steer() {
		PlayerRacer player = RaceScene.getPlayerRacer();
		// Both buttons are released when no race runs or any screen shows over it.
		if (player == null || Clock.centerLine.size() == 0 || Navigator.getCurrent() != null) {
			RaceScene.buttonA = RaceScene.buttonB = false;
			return;
		}
		int count = Clock.centerLine.size();
		// Three points ahead, wrapping past the end of the line.
		float[] target = ((TrackPoint) Clock.centerLine.elementAt((player.totalSegments + 3) % count)).position;
		double radians = Math.toRadians(player.getHeading());
		// Forward is against (cos, sin) because forward speed is negative, as in PlayerRacer.
		float fx = -(float) Math.cos(radians);
		float fz = -(float) Math.sin(radians);
		float tx = target[0] - player.position[0];
		float tz = target[2] - player.position[2];
		// The sign of the cross product tells the side of the target. The 0.3 dead zone keeps both
		// buttons up when nearly straight; the target vector is not normalized.
		float cross = fx * tz - fz * tx;
		press(Canvas.LEFT, RaceScene.buttonA, cross < -0.3f);
		press(Canvas.RIGHT, RaceScene.buttonB, cross > 0.3f);
	}

	// The arrow key goes down or up when the wanted state changes.
	private static void press(int gameAction, boolean down, boolean wanted) {
		if (down != wanted) {
			// Only a change is sent, so a held key gets no repeated presses.
			Application.key(0, gameAction, wanted);
		}
	}
}
