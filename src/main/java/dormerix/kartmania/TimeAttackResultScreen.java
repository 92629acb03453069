/*
 * Shows the time-attack results. bestTime is shown under the total-time label. Under the best-lap
 * label it shows either time, or a blinking new-record text when time equals bestTime. Select
 * restarts the current level behind a countdown, and back returns to the menu.
 */
package dormerix.kartmania;

import javax.microedition.lcdui.Graphics;

import dormerix.text.ResourceLoader;
import dormerix.graphics.Draw;
import dormerix.ui.TextItem;

public final class TimeAttackResultScreen extends Screen
{
	private String timeText;
	private String resultText;
	private boolean newRecord = false;
	private float blinkTimer;

	public TimeAttackResultScreen(long bestTime, long time)
	{
		// Equality with bestTime is the only test for a record.
		if (time == bestTime)
			newRecord = true;

		setHeader(new TextItem(Application.strings.get(Localization.language, "ID_TIMEATTACK_RESULTS")));

		if (time == bestTime)
			resultText = Application.strings.get(Localization.language, "ID_TIME_ATTACK_NEW_RECORD");
		else
			resultText = RaceScreen.formatTime(time);

		timeText = RaceScreen.formatTime(bestTime);

		setSoftButtons(GameAssets.sbOkImage, GameAssets.sbOkSelImage, GameAssets.sbCancelImage, GameAssets.sbCancelSelImage);
	}

	public final void onShow()
	{
	}

	public final void paint()
	{
		int h = Application.font.getHeight();
		int y = Application.screenHeight / 4;

		ResourceLoader.drawText(Application.strings.get(Localization.language, "ID_TIME_ATTACK_TOTAL_TIME"), 0, y, Graphics.LEFT | Graphics.BOTTOM, 0);
		// Each label is followed by a gap of one and a half lines before its value, then one line
		// before the separator.
		y += h * 3 / 2;
		ResourceLoader.drawText(timeText, Application.screenWidth >> 1, y, Graphics.HCENTER | Graphics.BOTTOM, 0);
		y += h;
		Draw.drawImage(GameAssets.lineImage, Application.screenWidth >> 1, y, Graphics.HCENTER | Graphics.BOTTOM);

		y += h * 2;
		ResourceLoader.drawText(Application.strings.get(Localization.language, "ID_TIME_ATTACK_BEST_LAP"), 0, y, Graphics.LEFT | Graphics.BOTTOM, 0);
		y += h * 3 / 2;

		if (!newRecord)
		{
			ResourceLoader.drawText(resultText, Application.screenWidth >> 1, y, Graphics.HCENTER | Graphics.BOTTOM, 0);
		}
		else
		{
			// A new record blinks once per second
			if ((int)blinkTimer % 2 == 1)
				ResourceLoader.drawText(resultText, Application.screenWidth >> 1, y, Graphics.HCENTER | Graphics.BOTTOM, 0);
		}

		y += h;
		Draw.drawImage(GameAssets.lineImage, Application.screenWidth >> 1, y, Graphics.HCENTER | Graphics.BOTTOM);

		y += h;
		ResourceLoader.drawText(Application.strings.get(Localization.language, "ID_TIMEATTACK_REPEAT"), Application.screenWidth >> 1, y, Graphics.HCENTER | Graphics.VCENTER, 0);

		y += h;
		Draw.drawImage(GameAssets.lineImage, Application.screenWidth >> 1, y, Graphics.HCENTER | Graphics.BOTTOM);
	}

	public final void update(float dt)
	{
		blinkTimer += dt;
	}

	public final boolean onBack()
	{
		Application.getInstance().returnToMenu();
		return true;
	}

	public final boolean onSelect()
	{
		// The no-arg CountdownScreen keeps the restart from resetting the session stage or the
		// end-screen data.
		Application.getRaceScene().startLevel(RaceScene.levelIndex);
		Application.getRaceScene().setOverlay(new CountdownScreen());
		return true;
	}
}
