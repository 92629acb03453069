package dormerix.kartmania;

import javax.microedition.lcdui.Graphics;

import dormerix.graphics.Draw;
import dormerix.text.ResourceLoader;

// The player stopped and gave the race up; a touch returns to the menu,
// the championship is kept at the race it was on.
public final class RaceLostOverlay implements Overlay {
	public final void onEnter() {
		RaceScene.racing = false;
		// Only in mode 3 is the game saved, so it resumes at this race.
		if (GameMode.current == 3) {
			RaceScene.saveGame();
		}
	}

	public final void update(float dt) {
	}

	public final void render() {
		int cx = Application.screenWidth / 2;
		int cy = Application.screenHeight / 2;
		Draw.setColor(0x402020);
		Draw.fillRect(cx - 200, cy - 50, 400, 100);
		ResourceLoader.drawText(Application.strings.get(Localization.language, "ID_RACE_LOST"), cx, cy, Graphics.HCENTER | Graphics.VCENTER, 0);
	}

	public final void onHide() {
	}

	public final void pointerReleased() {
		// Any touch returns to the menu.
		Application.getInstance().returnToMenu();
	}
}
