package dormerix.kartmania;

// Sets the game mode; mode 4 leaves the race for the menu.
public final class RaceSetup {
	public static void setMode(int mode) {
		GameMode.current = mode;
		if (mode == 4) {
			Application.raceScene = null;
			Config.gameRunning = false;
			Application.soundManager.handleEvent(0, null);
		}
	}
}
