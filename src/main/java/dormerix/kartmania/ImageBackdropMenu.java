/*
 * List menu that paints a solid colour, a background image and a light image behind its items, and
 * turns key codes of 1000 or more into item selections.
 */
package dormerix.kartmania;

/*
 *  Menu implementation with background and light images
 */

public class ImageBackdropMenu extends dormerix.ui.ListMenu {
	
	public final void paintBackground() {
		dormerix.graphics.Draw.setColor(-3881788);
		dormerix.graphics.Draw.fillRect(0, 0, Application.screenWidth, Application.screenHeight);
		
		dormerix.graphics.Draw.drawImage(GameAssets.menuBackgroundImage, Application.screenWidth/2, Application.screenHeight,33);
		dormerix.graphics.Draw.drawImage(GameAssets.lightImage, 0, 0,20);
	}
	
	public boolean handleKey(int key, boolean repeat) {
		if (repeat)
			return super.handleKey(key, repeat);
        
	    // item ids are offset by 1000
	    if ( key >= 1000 ) {
	    	onItemSelected( key - 1000 );
	    	return true;
	    }
		
		return super.handleKey(key, repeat);
	}

	/**
	 * Does nothing here; a subclass may override it to act on the selected id.
	 */
	public void onItemSelected(int id){
		
	}
}
