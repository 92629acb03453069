/*
 * Browses per-track medal counts. A static selectedIndex chooses one of twelve tracks, and the
 * screen shows that track's picture, name and three medal counts. Left and right keys or arrow
 * buttons step the index with wraparound, then refreshLabels rebuilds the count texts and loads
 * the track image. Back returns to the World Cup menu.
 */
package dormerix.kartmania;

import javax.microedition.lcdui.Graphics;

import dormerix.text.ResourceLoader;
import dormerix.graphics.Draw;
import dormerix.graphics.Image2;
import dormerix.graphics.ImageLoader;
import dormerix.ui.ArrowButton;
import dormerix.ui.Navigator;
import dormerix.ui.TextItem;

public final class WorldCupScreen extends Screen
{
	/**
	 * Static, so reopening the screen shows the last track viewed. The range is 0 to 11.
	 */
	private static int selectedIndex = 0;

	private String[] medalLabels = new String[3];
	private Image2 medalImage;

	public final void onShow()
	{
	}

	public WorldCupScreen()
	{
		setSoftButtons(null, null, GameAssets.sbBackImage, GameAssets.sbBackImage);
		setHeader(new TextItem(Application.strings.get(Localization.language, "WORLD_CUP_MEDALS")));

		refreshLabels();

		// Arrows are vertically centred with their outer edges 320 pixels either side of the
		// screen centre.
		int arrowY = Application.screenHeight / 2 - GameAssets.scrollLeftImage.getHeight() / 2;
		int leftX = Application.screenWidth / 2 - 320;
		int rightX = Application.screenWidth / 2 + 320 - GameAssets.scrollRightImage.getWidth();

		ArrowButton leftArrow = new ArrowButton(leftX, arrowY, GameAssets.scrollLeftImage, GameAssets.scrollLeftWImage, leftCommand);
		leftArrow.setListener(this);
		leftArrow.setDirection(1.0F);
		addComponent(leftArrow);

		ArrowButton rightArrow = new ArrowButton(rightX, arrowY, GameAssets.scrollRightImage, GameAssets.scrollRightWImage, rightCommand);
		rightArrow.setListener(this);
		rightArrow.setDirection(-1.0F);
		addComponent(rightArrow);
	}

	public final void paint()
	{
		int topPart = Application.screenHeight / 4;

		Draw.drawImage(medalImage, Application.screenWidth / 2, topPart, Graphics.HCENTER | Graphics.VCENTER);

		int middle = Application.screenHeight / 2;

		Draw.drawImage(GameAssets.selectMarkImage, Application.screenWidth / 2, middle, Graphics.HCENTER | Graphics.VCENTER);

		ResourceLoader.drawText(Application.strings.get(Localization.language, BestResultsStore.trackKeys[selectedIndex]), Application.screenWidth / 2, middle, Graphics.HCENTER | Graphics.VCENTER, 0);

		// The medal row starts a sixth of the screen height below the middle.
		int medalY = middle + Application.screenHeight / 6;

		int baseMedalX = Application.screenWidth / 2 - 320;
		int halfImgW = GameAssets.medalImages[0].getWidth() / 2;

		for (int i = 0; i < 3; i++)
		{
			// The shift binds after the multiply, so the offset is 212 times i: 0, 212 and 424
			// across the 640-pixel band.
			int offsetX = i * 106 << 1;
			int medalX = baseMedalX + offsetX;
			// imgX is the image centre, so the text starts a quarter image width past the image's
			// right edge. For a 40-pixel medal, the image spans medalX+66 to 106 and the text
			// starts at 116.
			int textX = medalX + 106 + 3 * GameAssets.medalImages[0].getWidth() / 4 - halfImgW;
			int textY = medalY + GameAssets.medalImages[0].getHeight() / 2;

			ResourceLoader.drawText(medalLabels[i], textX, textY, Graphics.LEFT | Graphics.VCENTER, 2);

			int imgX = medalX + 106 - halfImgW;

			Draw.drawImage(GameAssets.medalImages[i], imgX, medalY, Graphics.HCENTER | Graphics.TOP);
		}
	}

	public final boolean onBack()
	{
		Navigator.show(new WorldCupMenu());
		return true;
	}

	public final boolean handleKey(int keyCode, boolean pressed)
	{
		// The superclass gets the key first, and medal stepping only reacts to releases.
		if (super.handleKey(keyCode, pressed))
		{
			return true;
		}

		if (!pressed)
		{
			clearPressed();

			if (keyCode == leftCommand)
			{
				return prevMedal();
			}
			else if (keyCode == rightCommand)
			{
				return nextMedal();
			}
		}

		return false;
	}

	public final boolean prevMedal()
	{
		selectedIndex--;

		if (selectedIndex < 0)
		{
			// Both directions wrap, so trackKeys, trackImages and the stats must all cover indices
			// 0 to 11.
			selectedIndex = 11;
		}

		refreshLabels();
		return true;
	}

	public final boolean nextMedal()
	{
		selectedIndex++;

		if (selectedIndex >= 12)
		{
			selectedIndex = 0;
		}

		refreshLabels();
		return true;
	}

	private void refreshLabels()
    {
		// Each label is "x " followed by the count, for example "x 3".
		medalLabels[0] = Application.font.format(new StringBuffer().append("x ").append(AchievementsScreen.getStat(selectedIndex, 0)).toString());

		medalLabels[1] = Application.font.format(new StringBuffer().append("x ").append(AchievementsScreen.getStat(selectedIndex, 1)).toString());

		medalLabels[2] = Application.font.format(new StringBuffer().append("x ").append(AchievementsScreen.getStat(selectedIndex, 2)).toString());

		try
		{
			// If loading throws, the previous track's image stays shown.
			medalImage = ImageLoader.load(Constants.trackImages[selectedIndex]);
		}
		catch (Exception exception1)
		{
		}
	}
}
