/*
 * Wraps the lcdui Graphics of the current frame in static calls; Application.paint stores it with
 * setGraphics at the start of each frame, and every other method draws through that stored object.
 */
package dormerix.graphics;

import javax.microedition.lcdui.Graphics;

// Drawing on the graphics of the current frame.
public final class Draw {
	private static Graphics graphics;

	public static void setGraphics(Graphics g) {
		graphics = g;
	}

	public static Graphics getGraphics() {
		return graphics;
	}

	public static void setColor(int argb) {
		// The alpha byte is dropped because Graphics.setColor takes 0xRRGGBB, so 0x80ff0000 draws
		// plain red.
		graphics.setColor(argb & 0xffffff);
	}

	public static void fillRect(int x, int y, int w, int h) {
		graphics.fillRect(x, y, w, h);
	}

	public static void drawLine(int x1, int y1, int x2, int y2) {
		graphics.drawLine(x1, y1, x2, y2);
	}

	public static void setClip(int x, int y, int w, int h) {
		graphics.setClip(x, y, w, h);
	}

	public static void drawImage(Image2 image, int x, int y, int anchor) {
		// Skips a null image and one whose Image was released by ImageLoader.release.
		if (image != null && image.image != null) {
			graphics.drawImage(image.image, x, y, anchor);
		}
	}
}
