/*
 * Shows an achievement popup with a localized congratulations header, the description, the first
 * achievement icon and the title wrapped into lines below it. When built as closable it pauses the
 * application, and onSelect resumes it, so the two calls pair up. OK then returns to the screen
 * passed to the constructor.
 */
package dormerix.kartmania;

import java.util.Vector;

import dormerix.ui.Navigator;

public final class AchievementScreen extends Screen
{
	private String			title;
	private String			body;
	private Vector			lines;
	private boolean			closable;
	
	public AchievementScreen(boolean closable, Navigator returnScreen, String title, String description)
	{
		this.closable = closable;
		body = description;
		if (this.closable)
		{
			Application.getInstance().pause();
		}
		this.returnScreen = returnScreen;
		this.title = title;
		setSoftButtons(GameAssets.sbOkImage, GameAssets.sbOkSelImage, null, null);
		setHeader(new dormerix.ui.TextItem(Application.strings.get(Localization.language, "ACHIEVEMENTS_CONGRATULATIONS")));
		try
		{
			// The title is split on "+" and wrapped to screen width once here; paint only draws
			// these cached lines.
			lines = dormerix.text.ResourceLoader.splitLines(this.title, "+", Application.screenWidth, 2);
		}
		catch (Exception e)
		{
		}
	}
	
	public final void paint()
	{
		int top = Application.screenHeight / 3;
		dormerix.text.ResourceLoader.drawText(body, Application.screenWidth / 2, top, 17, 0);
		top += (int) (Application.font.getHeight() * 1.5f);
		dormerix.graphics.Draw.drawImage(GameAssets.achievementImages[0], Application.screenWidth / 2, top, 17);
		int iconHeight = GameAssets.achievementImages[0].getHeight();
		// The wrapped title starts below the icon's top by one font height, plus the icon height,
		// plus a third of a font height.
		top += 3 * Application.font.getHeight() / 3;
		top += iconHeight + Application.font.getHeight() / 3;
		int lineSpacing = Application.smallFont.getHeight();
		dormerix.graphics.Draw.setClip(0, 0, Application.screenWidth, Application.screenHeight);
		for (int index = 0; index < lines.size(); index++)
		{
			dormerix.text.ResourceLoader.drawText((String) lines.elementAt(index), Application.screenWidth / 2, top + index * lineSpacing, 17, 2);
		}
	}
	
	public final boolean onSelect()
	{
		if (closable)
		{
			Application.getInstance().resume();
		}
		Navigator.show(returnScreen);
		return true;
	}
}
