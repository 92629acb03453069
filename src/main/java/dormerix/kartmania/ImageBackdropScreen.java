/*
 * A scrollable screen whose background is drawn in three layers: a colour fill over the whole
 * screen, then the menu backdrop placed at the screen's bottom-centre point, then the light image
 * at the origin. Each later draw overlays the earlier ones.
 */
package dormerix.kartmania;

/*
 * Screens that uses image background with lights
 */

public class ImageBackdropScreen extends dormerix.ui.ScrollableScreen {

	public ImageBackdropScreen(int sx, boolean roll, int sy) {
		super(sx, roll, sy);
	}
	
	public final void paintBackground() {
		dormerix.graphics.Draw.setColor(-3881788);
		dormerix.graphics.Draw.fillRect(0, 0, Application.screenWidth, Application.screenHeight);
		
		dormerix.graphics.Draw.drawImage(GameAssets.menuBackgroundImage, Application.screenWidth/2, Application.screenHeight,33);
		dormerix.graphics.Draw.drawImage(GameAssets.lightImage, 0, 0,20);
	}
	
	public final void paint() {
		super.paint();
	}
}
