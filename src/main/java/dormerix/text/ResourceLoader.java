package dormerix.text;

import java.util.Vector;

import javax.microedition.lcdui.Image;
import javax.microedition.m3g.Camera;
import javax.microedition.m3g.Transform;

import dormerix.graphics.Draw;
import dormerix.kartmania.ImageHolder;

// Text drawing and wrapping with the game's font (one bitmap font serves
// every font index), image loading and the projection of a world point.
public final class ResourceLoader {
	public static BitmapFont font = null;

	public static void drawText(String text, int x, int y, int anchor, int fontIndex) {
		if (text != null) {
			font.draw(Draw.getGraphics(), text, x, y, anchor);
		}
	}

	// Splits the text at each separator and wraps the pieces to the width.
	public static Vector splitLines(String text, String separator, int width, int fontIndex) {
		Vector lines = new Vector();
		int start = 0;
		while (start <= text.length()) {
			int end = text.indexOf(separator, start);
			if (end < 0) {
				end = text.length();
			}
			String line = "";
			String rest = text.substring(start, end);
			while (rest.length() > 0) {
				int space = rest.indexOf(' ');
				String word = space < 0 ? rest : rest.substring(0, space);
				rest = space < 0 ? "" : rest.substring(space + 1);
				String longer = line.length() == 0 ? word : line + " " + word;
				if (line.length() > 0 && font.stringWidth(longer) > width) {
					lines.addElement(line);
					line = word;
				} else {
					line = longer;
				}
			}
			lines.addElement(line);
			start = end + separator.length();
		}
		return lines;
	}

	public static ImageHolder loadImage(String name) throws Exception {
		return new ImageHolder(Image.createImage(name));
	}

	private static Transform view = new Transform();
	private static Transform projection = new Transform();

	// Projects the world point p (x, y, z, 1) through the camera to screen
	// coordinates in p[0], p[1]; false when the point is behind the camera.
	public static boolean projectToScreen(Camera camera, int width, int height, float[] p) {
		camera.getCompositeTransform(view);
		view.invert();
		view.transform(p);
		camera.getProjection(projection);
		projection.transform(p);
		if (p[3] <= 0) {
			return false;
		}
		p[0] = (p[0] / p[3] + 1) * width / 2;
		p[1] = (1 - p[1] / p[3]) * height / 2;
		return true;
	}
}
