package dormerix.graphics;

import javax.microedition.lcdui.Image;

// Loads images from the jar; a missing image gives null.
public final class ImageLoader {
	public static Image2 load(String name) {
		try {
			return new Image2(Image.createImage(name));
		} catch (Exception e) {
			System.out.println("Image not loaded: " + name);
			return null;
		}
	}

	public static void release(Image2 image) {
		image.image = null;
	}
}
