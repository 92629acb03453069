/*
 * Draws a lens flare from a fixed world point that stands for the sun. loadFlareImages must run
 * first, because renderLensFlare draws nothing while flareImages is null. Each render projects the
 * point through the current camera, then places seven sprites from three images along a line
 * through the screen centre.
 */
package dormerix.kartmania;

public final class LensFlare {
	private static float[]   sunScreenPos = new float[4];
	private static dormerix.graphics.Image2[] flareImages = null;
	
	public static void loadFlareImages() {
		try {
			dormerix.graphics.Image2 image = dormerix.graphics.ImageLoader.load("/flare1.png");
			// The array is created only when the first image loads, so a missing first image
			// leaves flareImages null and every render is skipped.
			if (image != null) {
				flareImages = new dormerix.graphics.Image2[3];
				flareImages[0] = image;
				flareImages[1] = dormerix.graphics.ImageLoader.load("/flare2.png");
				flareImages[2] = dormerix.graphics.ImageLoader.load("/flare3.png");
			}
		} catch (Exception e) {
			Logger.log(1, "Lens image loading failed!");
		}
	}
	
	public static void renderLensFlare() {
		if (!Localization.effectsEnabled)
			return;
		
		if (flareImages == null)
			return;
		
		// project the sun position to screen space
		sunScreenPos[0] = 20; sunScreenPos[1] = 20; sunScreenPos[2] = 20; sunScreenPos[3] = 1;
		// The point (20,20,20) with w=1 is projected in place; when the projection fails, nothing
		// is drawn.
		if (!dormerix.text.ResourceLoader.projectToScreen(Camera.getCamera(),Application.screenWidth,Application.screenHeight,sunScreenPos))
			return;
	
		float dX = ((Application.screenWidth>>1) - sunScreenPos[0]);
		float dY = ((Application.screenHeight>>1) - sunScreenPos[1]);
		
		float normDist = (float) Math.sqrt(dX*dX + dY*dY);
		
		// Normalizing and then multiplying back by normDist restores the original offset, except
		// that dY is forced to zero or below. On a 240x320 screen with the sun at (60,100), the
		// offset (60,60) becomes (60,-60), so the first flare sits at (180,100).
		dX /= normDist;
		dY /= normDist;
		if (dY > 0)
			dY = -dY;
		
		int x = (int)(dX * normDist + (Application.screenWidth>>1));
		int y = (int)(dY * normDist + (Application.screenHeight>>1));

		dormerix.graphics.Draw.drawImage(flareImages[0], x, y,3);
		
		x = (int)(dX * normDist / 2 + (Application.screenWidth>>1));
		y = (int)(dY * normDist / 2 + (Application.screenHeight>>1));

		dormerix.graphics.Draw.drawImage(flareImages[1], x, y,3);
	
		x = (int)(dX * normDist / 3 + (Application.screenWidth>>1));
		y = (int)(dY * normDist / 3 + (Application.screenHeight>>1));

		dormerix.graphics.Draw.drawImage(flareImages[2], x, y,3);
		
		x = (int)(dX * normDist / 8 + (Application.screenWidth>>1));
		y = (int)(dY * normDist / 8 + (Application.screenHeight>>1));
		
		dormerix.graphics.Draw.drawImage(flareImages[0], x, y,3);
		
		// Negative divisors put the last three sprites on the opposite side of the centre; the int
		// casts truncate, so in the example above divisor -5.5 gives (109,170).
		x = (int)(dX * normDist / -2 + (Application.screenWidth>>1));
		y = (int)(dY * normDist / -2 + (Application.screenHeight>>1));
		
		dormerix.graphics.Draw.drawImage(flareImages[2], x, y,3);
		
		x = (int)(dX * normDist / -4 + (Application.screenWidth>>1));
		y = (int)(dY * normDist / -4 + (Application.screenHeight>>1));
		
		dormerix.graphics.Draw.drawImage(flareImages[0], x, y,3);
		
		x = (int)(dX * normDist / -5.5 + (Application.screenWidth>>1));
		y = (int)(dY * normDist / -5.5 + (Application.screenHeight>>1));

		dormerix.graphics.Draw.drawImage(flareImages[1], x, y,3);
	}
	
}
