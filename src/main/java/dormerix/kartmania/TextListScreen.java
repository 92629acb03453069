/*
 * Shows a full-screen text page: it wraps the text to screen width, fills the background with one
 * color and centers the lines, with an optional icon below them.
 */
package dormerix.kartmania;

import java.util.Vector;

import dormerix.graphics.Image2;

public class TextListScreen extends Screen
{
	private Vector			lines		= new Vector();
	private int				backgroundColor;
	private Image2			icon;
	private Image2[]		icons;
	private int				offset	= 0;
	
	public TextListScreen(String title, String text, int backgroundColor, String iconPrefix, int iconCount)
	{
		width = Application.screenWidth;
		height = Application.screenHeight;
		
		this.backgroundColor = backgroundColor;
		
		lines = dormerix.text.ResourceLoader.splitLines(text, "+", width, 0);
		
		setSoftButtons(GameAssets.sbOkImage, GameAssets.sbOkSelImage, GameAssets.sbCancelImage, GameAssets.sbCancelSelImage);
		
		// Loads numbered icons from iconPrefix0.png upward. If any is missing, only the first is
		// kept, and that one may itself be null.
		if (iconCount > 0)
		{
			icons = new dormerix.graphics.Image2[iconCount];
			for (int iconIndex = 0; iconIndex < iconCount; iconIndex++)
			{
				icons[iconIndex] = dormerix.graphics.ImageLoader.load(iconPrefix + iconIndex + ".png");
			}
			boolean allLoaded = true;
			for (int checkIndex = 0; checkIndex < iconCount; checkIndex++)
			{
				if (icons[checkIndex] == null)
				{
					allLoaded = false;
					break;
				}
			}
			if (!allLoaded)
			{
				icons = new dormerix.graphics.Image2[1];
				icons[0] = dormerix.graphics.ImageLoader.load(iconPrefix + 0 + ".png");
			}
		}
	}
	
	public final void onShow()
	{
	}
	
	public final void paintBackground()
	{
		dormerix.graphics.Draw.setColor(backgroundColor);
		dormerix.graphics.Draw.fillRect(0, 0, Application.screenWidth, Application.screenHeight);
	}
	
	public final void paint()
	{
		if (icons != null)
		{
			// Only the first icon is ever drawn.
			icon = icons[0];
		}
		int lineSpace = Application.font.getHeight();
		// Centers the lines plus the icon vertically: with height 320, ten lines of 20 and a
		// 40-pixel icon, drawing starts at (320-200-40)/2 = 40.
		int startY = (height - lineSpace * lines.size() - (icon != null ? icon.getHeight() : 0)) / 2;
		int y = 0;
		for (int index = 0; index < lines.size(); index++)
		{
			y = index * lineSpace + startY;
			dormerix.text.ResourceLoader.drawText((String) lines.elementAt(index), width >> 1, y, 17, 0);
		}
		// The icon sits one line below the top of the last line; with no lines, y stays 0.
		if (icon != null)
		{
			dormerix.graphics.Draw.drawImage(icon, width >> 1, y + lineSpace, 17);
		}
	}
}
