/*
 * Holds an lcdui Image; ImageLoader.release frees it by setting that field to null.
 */
package dormerix.graphics;

import javax.microedition.lcdui.Image;

// An image loaded by ImageLoader.
public final class Image2 {
	public Image image;

	public Image2(Image image) {
		this.image = image;
	}

	public final int getWidth() {
		return image.getWidth();
	}

	public final int getHeight() {
		return image.getHeight();
	}
}
