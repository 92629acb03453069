/*
 * A splash screen that paints a colour fill, a centred image and a localized loading line, then
 * flushes them to the display; when demoVersion is set it also overlays a free-trial line.
 * Resource loading starts on the second paint, after one frame has been flushed. After more than
 * three seconds of updates it clears the shown screen, returns to the menu and fires sound event 0
 * unless muted. When demoVersion is set it also reads the time and game limits from properties.
 */
package dormerix.kartmania;

import javax.microedition.lcdui.Graphics;

public final class SplashScreen extends dormerix.ui.Navigator {
	
	private dormerix.graphics.Image2 splashImage = null;
	
	private float elapsedSeconds = 0;
	private int frameCount = 0;
	
	public SplashScreen() {
		splashImage = dormerix.graphics.ImageLoader.load("/splash.png");
		
		elapsedSeconds = 0;
	}
	
	public final void paintBackground() {
	}
	
	public final void paint() {
		dormerix.graphics.Draw.setColor(-3881788);
		dormerix.graphics.Draw.fillRect(0, 0, Application.screenWidth, Application.screenHeight);

		if (splashImage != null)
			dormerix.graphics.Draw.drawImage(splashImage, Application.screenWidth/2, Application.screenHeight/2, Graphics.HCENTER | Graphics.VCENTER);

		int textHeight = Application.font.getHeight();

		dormerix.text.ResourceLoader.drawText(Application.strings.get(Localization.language, "ID_GAME_LOADING"),  Application.screenWidth/2, Application.screenHeight-textHeight,Graphics.HCENTER | Graphics.TOP,0);

		Application.flushScreen();
		
		if (Application.demoVersion) {
			dormerix.graphics.Draw.setColor(-3881788);
			dormerix.graphics.Draw.fillRect(0, Application.screenHeight/2, Application.screenWidth, textHeight);
	
			dormerix.text.ResourceLoader.drawText(Application.strings.get(Localization.language, "ID_FREE_TRIAL"),Application.screenWidth/2, Application.screenHeight/2,Graphics.HCENTER | Graphics.TOP,0);
		}
		
		frameCount++;
		// Testing for equality rather than >= makes loading run once; frameCount keeps counting
		// afterward.
		if (frameCount == 2) {
			Application.getInstance().loadResources();
		}
	}
	
	public final void update(float fixedStepTime) {
		elapsedSeconds += fixedStepTime;
		
		if (elapsedSeconds > 3) {
			dormerix.ui.Navigator.show(null);
			Application.getInstance().returnToMenu();
			
			if (!Application.options.muted)
				Application.soundManager.handleEvent(0, null);
			
			if (Application.demoVersion) {
				// -1 means the limit has not been read yet. A property of 300 seconds becomes
				// 300000 ms and turns the time limit on, while a missing property leaves it off.
				if (Application.demoTimeLimit == -1) {
					Application.demoTimeLimit = Application.getInstance().getIntProperty("DemoTimeLimit", -1);
					if (Application.demoTimeLimit != -1) {
						Application.timeLimited = true;
						Application.demoTimeLimit *= 1000; // seconds to ms
					}
				}
				else {
					Application.timeLimited = true;
				}
				
				if (Application.demoGameLimit == -1) {
					Application.demoGameLimit = Application.getInstance().getIntProperty("DemoGameLimit", -1);
					if (Application.demoGameLimit != -1) {
						Application.gameLimited = true;
					}
				}
				else {
					Application.gameLimited = true;
				}
			}
		}
	}
}
