package dormerix.kartmania;

import javax.microedition.lcdui.Graphics;

import dormerix.graphics.Draw;

// A full screen of the menus over the menu background.
public class Screen extends dormerix.ui.ScrollableScreen {
	public void paintBackground() {
		// The colour fill first covers whatever the centred image leaves bare.
		Draw.setColor(-3881788);
		Draw.fillRect(0, 0, Application.screenWidth, Application.screenHeight);
		Draw.drawImage(GameAssets.menuBackgroundImage, Application.screenWidth / 2, Application.screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
	}
}
