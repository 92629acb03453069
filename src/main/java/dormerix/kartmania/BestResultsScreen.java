/*
 * Lists the stored best times for one track at a time, with left and right arrows and the matching
 * keys cycling through the twelve tracks. paint reads the selected table from the application's
 * results store on every call, so it shows current data. Back returns to a new GameMode screen.
 */
package dormerix.kartmania;

import java.util.Vector;

import dormerix.ui.ArrowButton;
import dormerix.ui.Navigator;

public final class BestResultsScreen extends Screen
{
	/**
	 * Indexes both BestResultsStore.trackKeys and the store's tables; wrapping keeps it in range.
	 */
	private int	selectedIndex	= 0;
	
	public BestResultsScreen()
	{
		setSoftButtons(null, null, GameAssets.sbBackImage, GameAssets.sbBackImage);
		setHeader(new dormerix.ui.TextItem(Application.strings.get(Localization.language, "ID_BEST_RESULTS")));
		// nextX is the vertical position of both arrows: a quarter of the way down the screen,
		// centered on the arrow's height.
		int nextX = Application.screenHeight / 4 - GameAssets.scrollRightImage.getHeight() / 2;
		int prevX = Application.screenWidth / 40;
		int nextLeft = Application.screenWidth - Application.screenWidth / 40 - GameAssets.scrollRightWImage.getWidth();
		ArrowButton nextButton = new ArrowButton(nextLeft, nextX, GameAssets.scrollRightImage, GameAssets.scrollRightWImage, rightCommand);
		nextButton.setListener(this);
		nextButton.setDirection(1.0f);
		addComponent(nextButton);
		ArrowButton prevButton = new ArrowButton(prevX, nextX, GameAssets.scrollLeftImage, GameAssets.scrollLeftWImage, leftCommand);
		prevButton.setListener(this);
		prevButton.setDirection(-1.0f);
		addComponent(prevButton);
	}
	
	public final void paint()
	{
		int itemHeight = Application.font.getHeight();
		int columnSpacing = Application.screenWidth / 16;
		int x0 = Application.screenHeight / 4;
		// x0 serves as the vertical cursor: the track name sits at a quarter height, then a
		// divider follows, then rows begin one line below mid-screen at the earliest.
		dormerix.text.ResourceLoader.drawText(Application.strings.get(Localization.language, BestResultsStore.trackKeys[selectedIndex]), Application.screenWidth / 2, x0, 3, 0);
		x0 += Application.font.getHeight();
		dormerix.graphics.Draw.drawImage(GameAssets.lineImage, Application.screenWidth >> 1, x0, 3);
		if (x0 < Application.screenHeight / 2)
		{
			x0 = Application.screenHeight / 2;
		}
		x0 += itemHeight;
		Vector resultTable = Application.bestResults.tables[selectedIndex];
		// Only the first five entries are shown, although a table holds up to ten; missing rows
		// show placeholder dots.
		for (int outerIndex = 0; outerIndex < 5; outerIndex++)
		{
			dormerix.text.ResourceLoader.drawText(Application.font.format(outerIndex + 1 + "."), 0, x0 + outerIndex * itemHeight, 6, 0);
			if (outerIndex < resultTable.size())
			{
				ResultEntry resultEntry = (ResultEntry) resultTable.elementAt(outerIndex);
				dormerix.text.ResourceLoader.drawText(resultEntry.name, columnSpacing * 6, x0 + outerIndex * itemHeight, 3, 0);
				dormerix.text.ResourceLoader.drawText(RaceScreen.formatTime(resultEntry.score), columnSpacing * 13, x0 + outerIndex * itemHeight, 3, 0);
				continue;
			}
			dormerix.text.ResourceLoader.drawText(Application.font.format("..."), columnSpacing * 7, x0 + outerIndex * itemHeight, 3, 0);
			dormerix.text.ResourceLoader.drawText(Application.font.format("..."), columnSpacing * 13, x0 + outerIndex * itemHeight, 3, 0);
		}
	}
	
	public final void scroll(float deltaValue)
	{
		scrollOffset += deltaValue * 3.0f;
	}
	
	public final boolean onBack()
	{
		Navigator.show(new GameMode());
		return true;
	}
	
	public final boolean handleKey(int keyCode, boolean keyState)
	{
		if (super.handleKey(keyCode, keyState))
		{
			return true;
		}
		// Arrow keys act only on the call with keyState false, and only after the base class
		// declines the key. Pressed visuals are cleared first.
		if (!keyState)
		{
			clearPressed();
			if (keyCode == leftCommand)
			{
				selectPrevious();
				return true;
			}
			else if (keyCode == rightCommand)
			{
				selectNext();
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Wraps from the first track to the last, so 0 becomes 11, and always reports the input as
	 * handled.
	 */
	public final boolean selectPrevious()
	{
		selectedIndex--;
		if (selectedIndex < 0)
		{
			selectedIndex = BestResultsStore.trackKeys.length - 1;
		}
		return true;
	}
	
	public final boolean selectNext()
	{
		selectedIndex++;
		if (selectedIndex >= BestResultsStore.trackKeys.length)
		{
			selectedIndex = 0;
		}
		return true;
	}
}
