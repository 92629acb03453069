/*
 * Stops the race and formats the player's total time once on entry, so render only draws that
 * fixed text in a box centred on the screen. Releasing a touch returns to the menu.
 */
package dormerix.kartmania;

import javax.microedition.lcdui.Graphics;

import dormerix.graphics.Draw;
import dormerix.text.ResourceLoader;

// The end of a quick race: the race time; a touch returns to the menu.
public final class QuickRaceEndOverlay implements Overlay {
	/**
	 * This stays empty until onEnter sets it, and render draws it unchanged.
	 */
	private String timeText = "";

	public final void onEnter() {
		RaceScene.racing = false;
		timeText = RaceScreen.formatTime(RaceScene.getPlayerRacer().totalTime);
	}

	public final void update(float dt) {
	}

	public final void render() {
		int cx = Application.screenWidth / 2;
		int cy = Application.screenHeight / 2;
		Draw.setColor(0x202840);
		// The box is 400 by 140 and centred on the screen. The flag is anchored at its bottom, so
		// it sits on the box's top edge and the three text lines fall 35 apart inside.
		Draw.fillRect(cx - 200, cy - 70, 400, 140);
		Draw.drawImage(GameAssets.doubleFlagImage, cx, cy - 70, Graphics.HCENTER | Graphics.BOTTOM);
		ResourceLoader.drawText(Application.strings.get(Localization.language, "ID_RACE_FINISHED"), cx, cy - 35, Graphics.HCENTER | Graphics.VCENTER, 0);
		ResourceLoader.drawText(Application.strings.get(Localization.language, "ID_TIME_ATTACK_TOTAL_TIME"), cx, cy, Graphics.HCENTER | Graphics.VCENTER, 0);
		ResourceLoader.drawText(timeText, cx, cy + 35, Graphics.HCENTER | Graphics.VCENTER, 0);
	}

	public final void onHide() {
	}

	public final void pointerReleased() {
		Application.getInstance().returnToMenu();
	}
}
