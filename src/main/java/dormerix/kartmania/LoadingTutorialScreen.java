/*
 * A loading screen that stops the music, loads two icon images and paints a horizontal progress
 * bar with a localized label. Each update call adds one percent. Once the fill reaches 100 it
 * starts the game and marks itself finished, so loading lasts exactly 100 updates whatever the
 * time step.
 */
package dormerix.kartmania;

import javax.microedition.lcdui.Graphics;

public final class LoadingTutorialScreen extends Screen {
	
	private int backgroundColor	= 0xff000000;
	private int barHeight		= 30;
	private int barColor		= 0xff47aae7;
	private int barInset		= 22;
	
	private dormerix.graphics.Image2[] tutorialIcons = new dormerix.graphics.Image2[2];

	private int bar_fill = 0;
	private int time = 0;

	public LoadingTutorialScreen() {
		Application.soundManager.stopMusic();

		tutorialIcons[0] = dormerix.graphics.ImageLoader.load("/load_tut_ico2.png");
		tutorialIcons[1] = dormerix.graphics.ImageLoader.load("/load_tut_ico.png");

		bar_fill = 0;
	}
	
	public final void paintBackground() {
		dormerix.graphics.Draw.setColor(-3881788);
		dormerix.graphics.Draw.fillRect(0, 0, Application.screenWidth, Application.screenHeight);
	}
	
	public final void onExit() {
	}
	
	public final void paint() {
		int x = 0;
		int w = Application.screenWidth;
		int h = barHeight;
		// The band sits above half the OK soft-key image's height, measured from the bottom of the
		// screen. With barHeight 30 and barInset 22, two 4-pixel black strips edge the band, and
		// the coloured fill is 22 pixels tall, starting 4 pixels down.
		int y = Application.screenHeight - GameAssets.sbOkImage.getHeight()/2 - barHeight;

		dormerix.graphics.Draw.setColor(backgroundColor);
		dormerix.graphics.Draw.fillRect(x, y, w, (barHeight - barInset) / 2);
		dormerix.graphics.Draw.fillRect(x, y + h - (barHeight - barInset) / 2, w, (barHeight - barInset) / 2);
		
		dormerix.graphics.Draw.setColor(barColor);
		// The fill width multiplies before dividing to keep integer precision: at 50 percent on a
		// 240-pixel screen it is 50 * 240 / 100 = 120.
		dormerix.graphics.Draw.fillRect(0, y + (barHeight - barInset) / 2, bar_fill * Application.screenWidth / 100, barInset);

		dormerix.text.ResourceLoader.drawText( Application.strings.get(Localization.language, "ID_LOADING"),Application.screenWidth/2,y + (barHeight - barInset) / 2 + barInset/2,Graphics.HCENTER | Graphics.VCENTER,0);
	}
	
	public final void update(float lifeTime) {
		bar_fill++;

		if (bar_fill >= 100) {
			Application.getInstance().startGame();
			finished = true;
		}
	}
}
