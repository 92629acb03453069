/*
 * Plain stand-in for the JSR-184 class javax.microedition.m3g.Graphics3D,
 * written for KartMania. It renders nothing: render() calls do nothing, and
 * clear(Background) only fills the background colour into the bound
 * javax.microedition.lcdui.Graphics.
 */
package javax.microedition.m3g;

import javax.microedition.lcdui.Graphics;

public class Graphics3D {
	private static Graphics3D instance = null;

	private Graphics target = null;
	private Camera camera = null;
	private Transform cameraTransform = new Transform();
	private boolean viewportSet = false;
	private int viewportX, viewportY, viewportWidth, viewportHeight;

	private Graphics3D() {
	}

	public static Graphics3D getInstance() {
		if (instance == null)
			instance = new Graphics3D();
		return instance;
	}

	/**
	 * Binds a javax.microedition.lcdui.Graphics. Like JSR-184, binding resets the
	 * viewport to the whole target (here: the Graphics' clip area).
	 */
	public void bindTarget(Object target, boolean depthBuffer, int hints) {
		if (target == null)
			throw new NullPointerException("target is null");
		if (!(target instanceof Graphics))
			throw new IllegalArgumentException("target is not a javax.microedition.lcdui.Graphics");
		if (this.target != null)
			throw new IllegalStateException("a target is already bound");
		this.target = (Graphics) target;
		viewportSet = false;
	}

	public void releaseTarget() {
		target = null;
	}

	public void setCamera(Camera camera, Transform transform) {
		this.camera = camera;
		if (transform != null)
			cameraTransform.set(transform);
		else
			cameraTransform.setIdentity();
	}

	public void setViewport(int x, int y, int width, int height) {
		if (width <= 0 || height <= 0)
			throw new IllegalArgumentException("viewport width and height must be positive");
		viewportX = x;
		viewportY = y;
		viewportWidth = width;
		viewportHeight = height;
		viewportSet = true;
	}

	/**
	 * Fills the viewport (or the bound Graphics' clip area if no viewport was set
	 * since bindTarget) with the RGB part of the background colour, or black if
	 * background is null. Does nothing if no target is bound. The Graphics'
	 * current colour is restored afterwards.
	 */
	public void clear(Background background) {
		Graphics g = target;
		if (g == null)
			return;
		int argb = (background != null) ? background.getColor() : 0;
		int x, y, w, h;
		if (viewportSet) {
			x = viewportX;
			y = viewportY;
			w = viewportWidth;
			h = viewportHeight;
		} else {
			x = g.getClipX();
			y = g.getClipY();
			w = g.getClipWidth();
			h = g.getClipHeight();
		}
		int oldColor = g.getColor();
		g.setColor(argb & 0x00FFFFFF);
		g.fillRect(x, y, w, h);
		g.setColor(oldColor);
	}

	/** Draws nothing; node may be null. */
	public void render(Node node, Transform transform) {
	}

	/** Draws nothing. */
	public void render(World world) {
	}
}
