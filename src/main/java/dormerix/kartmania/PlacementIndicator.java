/*
 * Draws a lights image centred horizontally, a fifth of the way down the screen, chosen by a
 * shared static mode. A mode of zero or below shows the red image and two or above shows the green
 * one. A mode of one shows green with red over its top half.
 */
package dormerix.kartmania;

import javax.microedition.lcdui.Graphics;

public final class PlacementIndicator {
	private static int mode = 0;
	
	public static void setMode(int newMode) {
		mode = newMode;
	}
	
	public static void drawPlacementIcon() {		
		int iconWidth = GameAssets.greenLightsImage.getWidth();
		int iconHeight = GameAssets.greenLightsImage.getHeight();
		
		if (mode <= 0) {
			dormerix.graphics.Draw.drawImage(GameAssets.redLightsImage, Application.screenWidth>>1, Application.screenHeight/5,Graphics.HCENTER | Graphics.TOP);
		}
		else {
			if (mode >= 2) {
				dormerix.graphics.Draw.drawImage(GameAssets.greenLightsImage, Application.screenWidth>>1, Application.screenHeight/5,Graphics.HCENTER | Graphics.TOP);
			}
			else 
				if (mode == 1) {
					// half state: the second icon is drawn over the top half only
					dormerix.graphics.Draw.drawImage(GameAssets.greenLightsImage, Application.screenWidth>>1, Application.screenHeight/5,Graphics.HCENTER | Graphics.TOP);
					// The clip rectangle is built from the green image's size and lines up with
					// HCENTER anchoring. On a 240-pixel screen with a 64 by 40 icon, it spans x 88
					// to 152 and the top 20 rows.
					dormerix.graphics.Draw.setClip
					(
							(Application.screenWidth>>1)-iconWidth/2, Application.screenHeight/5,
							iconWidth, iconHeight / 2
					);
					dormerix.graphics.Draw.drawImage(GameAssets.redLightsImage, Application.screenWidth>>1, Application.screenHeight/5,Graphics.HCENTER | Graphics.TOP);
				}
		}
	}
}
