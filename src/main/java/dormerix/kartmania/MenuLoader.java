/*
 * Holds the HUD's state as statics. raceTime is in seconds; prepare sets it and tick advances it.
 * loadResources must run before refresh, or the lap and place labels stay empty. refresh draws
 * lap, time and place across the top over a gradient.
 */
package dormerix.kartmania;

import javax.microedition.lcdui.Graphics;

import dormerix.graphics.Draw;
import dormerix.text.ResourceLoader;

// The race HUD: lap, race time and place.
public final class MenuLoader {
	private static float raceTime = 0.0f;
	private static int laps = 3;
	private static String lapLabel = "";
	private static String placeLabel = "";

	public static void initialize() {
		reset();
	}

	public static void loadResources() {
		lapLabel = Application.strings.get(Localization.language, "ID_HUD_LAP");
		placeLabel = Application.strings.get(Localization.language, "ID_HUD_PLACE");
	}

	public static void reset() {
		raceTime = 0.0f;
	}

	public static void prepare(int time, int lapCount) {
		raceTime = time;
		laps = lapCount;
	}

	public static void tick(float dt) {
		raceTime += dt;
	}

	// m:ss.cc
	public static String formatDuration(long millis) {
		// 83456 ms gives 83456/60000 = 1, 83 % 60 = 23 and 8345 % 100 = 45, so "1:23.45".
		long hundredths = millis / 10 % 100;
		long seconds = millis / 1000 % 60;
		return (millis / 60000) + ":" + (seconds < 10 ? "0" : "") + seconds + "." + (hundredths < 10 ? "0" : "") + hundredths;
	}

	public static void refresh() {
		SceneActor player = RaceScene.getPlayerRacer();
		Draw.drawImage(GameAssets.raceGradientImage, 0, 0, Graphics.TOP | Graphics.LEFT);
		// The text row is centred half a font height plus 4 pixels below the top.
		int y = Application.font.getHeight() / 2 + 4;
		// Shows one past the laps done, capped at the total, so a finished 3-lap race reads 3/3,
		// not 4/3.
		int lap = Math.min(player.lapCount + 1, laps);
		ResourceLoader.drawText(Application.font.format(lapLabel + " " + lap + "/" + laps), 10, y, Graphics.LEFT | Graphics.VCENTER, 0);
		ResourceLoader.drawText(Application.font.format(formatDuration((long) (raceTime * 1000))), Application.screenWidth / 2, y, Graphics.HCENTER | Graphics.VCENTER, 0);
		if (RaceScene.racers.size() > 1) {
			// The place is the player's index in RaceScene.racers plus one, so it is right only
			// while that vector is kept in race order.
			int place = RaceScene.racers.indexOf(player) + 1;
			ResourceLoader.drawText(Application.font.format(placeLabel + " " + place + "/" + RaceScene.racers.size()), Application.screenWidth - 10, y, Graphics.RIGHT | Graphics.VCENTER, 0);
		}
	}
}
