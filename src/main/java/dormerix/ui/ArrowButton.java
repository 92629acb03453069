/*
 * Holds a position and two images. contains hit-tests against the unpressed image's size. press
 * and release send the command to the listener as down and up, and while pressed, update scrolls
 * the listener by direction times dt. setListener must come before press, release or a pressed
 * update.
 */
package dormerix.ui;

import javax.microedition.lcdui.Graphics;

import dormerix.graphics.Draw;
import dormerix.graphics.Image2;

// A touch arrow: gives its command to the listener when pressed and released,
// and scrolls the listener in its direction while held.
public final class ArrowButton {
	private int x;
	private int y;
	private Image2 image;
	private Image2 pressedImage;
	public final int command;
	private Navigator listener;
	private float direction = 1.0f;
	public boolean pressed = false;

	public ArrowButton(int x, int y, Image2 image, Image2 pressedImage, int command) {
		this.x = x;
		this.y = y;
		this.image = image;
		this.pressedImage = pressedImage;
		this.command = command;
	}

	public final void setListener(Navigator listener) {
		this.listener = listener;
	}

	public final void setDirection(float direction) {
		this.direction = direction;
	}

	public final boolean contains(int px, int py) {
		// This is false without an image. The right and bottom edges lie outside.
		return image != null && px >= x && py >= y && px < x + image.getWidth() && py < y + image.getHeight();
	}

	public final boolean press() {
		pressed = true;
		return listener.handleKey(command, true);
	}

	public final boolean release() {
		// The listener hears the release while pressed is still true; the flag clears after.
		boolean handled = listener.handleKey(command, false);
		pressed = false;
		return handled;
	}

	public final void update(float dt) {
		if (pressed) {
			// For example, a direction of -1 and a dt of 0.5 scroll by -0.5.
			listener.scroll(direction * dt);
		}
	}

	public final void paint() {
		Draw.drawImage(pressed ? pressedImage : image, x, y, Graphics.TOP | Graphics.LEFT);
	}
}
