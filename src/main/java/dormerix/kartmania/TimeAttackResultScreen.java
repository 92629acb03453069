package dormerix.kartmania;

import dormerix.core.ResourceLoader;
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
		if (time == bestTime)
			newRecord = true;

		setTitle(new TextItem(Application.strings.get(Settings.language, "ID_TIMEATTACK_RESULTS")));

		String text;
		ResourceLoader.wrapText(text = Application.strings.get(Settings.language, "ID_TIMEATTACK_INFO_REPEAT"), "+", Resources.separator.getWidth(), 2);

		resultText = RaceScreen.formatTime(time);

		if (time == bestTime)
			resultText = Application.strings.get(Settings.language, "ID_TIME_ATTACK_NEW_RECORD");
		else
			resultText = RaceScreen.formatTime(time);

		timeText = RaceScreen.formatTime(bestTime);

		setSoftKeys(Resources.confirmIcon, Resources.confirmIconPressed, Resources.cancelIcon, Resources.cancelIconPressed);
	}

	public final void onShow()
	{
	}

	public final void paint()
	{
		int h = Application.font.getHeight();
		int y = Application.screenHeight / 4;

		ResourceLoader.drawString(Application.strings.get(Settings.language, "ID_TIME_ATTACK_TOTAL_TIME"), 0, y, 36, 0);
		y += h * 3 / 2;
		ResourceLoader.drawString(timeText, Application.screenWidth >> 1, y, 33, 0);
		y += h;
		Draw.drawImage(Resources.separator, Application.screenWidth >> 1, y, 33);

		y += h * 2;
		ResourceLoader.drawString(Application.strings.get(Settings.language, "ID_TIME_ATTACK_BEST_LAP"), 0, y, 36, 0);
		y += h * 3 / 2;

		if (!newRecord)
		{
			ResourceLoader.drawString(resultText, Application.screenWidth >> 1, y, 33, 0);
		}
		else
		{
			// A new record blinks once per second
			if ((int)blinkTimer % 2 == 1)
				ResourceLoader.drawString(resultText, Application.screenWidth >> 1, y, 33, 0);
		}

		y += h;
		Draw.drawImage(Resources.separator, Application.screenWidth >> 1, y, 33);

		y += h;
		ResourceLoader.drawString(Application.strings.get(Settings.language, "ID_TIMEATTACK_REPEAT"), Application.screenWidth >> 1, y, 3, 0);

		y += h;
		Draw.drawImage(Resources.separator, Application.screenWidth >> 1, y, 33);
	}

	public final void update(float dt)
	{
		blinkTimer += dt;
	}

	public final boolean onBack()
	{
		Application.getMenus().back();
		return true;
	}

	public final boolean onNext()
	{
		Application.getGame().setLevel(RaceScene.levelIndex);
		Application.getGame().setState(new CountdownScreen());
		return true;
	}
}
