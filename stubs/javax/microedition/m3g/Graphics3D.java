/*
 * Plain stand-in for the JSR-184 class javax.microedition.m3g.Graphics3D,
 * written for KartMania. It renders nothing: clear(Background) only fills
 * the background colour into the bound javax.microedition.lcdui.Graphics.
 */
package javax.microedition.m3g;

import javax.microedition.lcdui.Graphics;

public class Graphics3D {
	private static Graphics3D instance = new Graphics3D();

	private Graphics target = null;
	private int[] viewport = null;

	public static Graphics3D getInstance() {
		return instance;
	}

	// Binding resets the viewport to the whole target (its clip area).
	public void bindTarget(Object target, boolean depthBuffer, int hints) {
		this.target = (Graphics) target;
		viewport = null;
	}

	public void releaseTarget() {
		target = null;
	}

	public void setCamera(Camera camera, Transform transform) {
	}

	public void setViewport(int x, int y, int width, int height) {
		viewport = new int[] { x, y, width, height };
	}

	// Fills the viewport, or the clip area, with the background's RGB colour.
	public void clear(Background background) {
		int[] area = viewport != null ? viewport : new int[] { target.getClipX(), target.getClipY(), target.getClipWidth(), target.getClipHeight() };
		target.setColor(background.getColor() & 0xffffff);
		target.fillRect(area[0], area[1], area[2], area[3]);
	}

	public void render(Node node, Transform transform) {
	}
}
