/*
 * Adds a header, a list of ArrowButton components and two soft buttons at the bottom corners to
 * Navigator. pressedCommand records which soft button is held (1 left/confirm, 2 right/cancel),
 * and paintControls uses it to choose the pressed image. A pointer press goes first to the soft
 * buttons, then to the first component that contains the point. A release goes to the first
 * component still pressed; otherwise it completes a soft command only if it lands on the same
 * button. clearPressed resets this state and the scroll offset.
 */
package dormerix.ui;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import dormerix.core.KeyEvent;
import dormerix.core.PointerEvent;
import dormerix.graphics.Draw;
import dormerix.graphics.Image2;
import dormerix.text.ResourceLoader;

// A screen with a header, touch components and two soft buttons
// (left: confirm, right: cancel); its content can scroll.
public class ScrollableScreen extends Navigator {
	public float scrollOffset = 0.0f;
	protected TextItem header = null;
	protected int headerY = 30;
	private Vector components = new Vector();
	/**
	 * Index side * 2 holds the normal image and side * 2 + 1 the pressed one; side 0 is the left
	 * button.
	 */
	private Image2[] softImages = new Image2[4];
	private String[] softLabels = new String[2];
	private int pressedCommand = 0;

	public ScrollableScreen() {
	}

	public ScrollableScreen(int scrollX, boolean rolling, int scrollY) {
		scrollOffset = scrollY;
	}

	public final void setHeader(TextItem item) {
		header = item;
	}

	public final void addComponent(ArrowButton button) {
		components.addElement(button);
	}

	public final void setSoftButtons(Image2 left, Image2 leftPressed, Image2 right, Image2 rightPressed) {
		softImages[0] = left;
		softImages[1] = leftPressed;
		softImages[2] = right;
		softImages[3] = rightPressed;
	}

	public final void setSoftButtonsWithLabels(Image2 left, Image2 leftPressed, String leftLabel, Image2 right, Image2 rightPressed, String rightLabel) {
		setSoftButtons(left, leftPressed, right, rightPressed);
		softLabels[0] = leftLabel;
		softLabels[1] = rightLabel;
	}

	public Object getCommand(int command) {
		// Gives the normal image of the soft button that carries the command.
		return command == confirmCommand ? softImages[0] : command == cancelCommand ? softImages[2] : null;
	}

	public void scroll(float delta) {
		scrollOffset += delta;
	}

	public final void clearPressed() {
		pressedCommand = 0;
		scrollOffset = 0.0f;
		for (int i = 0; i < components.size(); i++) {
			((ArrowButton) components.elementAt(i)).pressed = false;
		}
	}

	public void update(float dt) {
		for (int i = 0; i < components.size(); i++) {
			((ArrowButton) components.elementAt(i)).update(dt);
		}
	}

	public void paintControls() {
		if (header != null) {
			header.paint(width / 2, headerY);
		}
		for (int i = 0; i < components.size(); i++) {
			((ArrowButton) components.elementAt(i)).paint();
		}
		for (int side = 0; side < 2; side++) {
			// pressedCommand 1 matches side 0 and 2 matches side 1, which selects the pressed
			// image. If that image is null, the button is not drawn while it is held.
			Image2 image = softImages[side * 2 + (pressedCommand == side + 1 ? 1 : 0)];
			int x = side == 0 ? 0 : width;
			int anchor = Graphics.BOTTOM | (side == 0 ? Graphics.LEFT : Graphics.RIGHT);
			if (image != null) {
				Draw.drawImage(image, x, height, anchor);
				if (softLabels[side] != null) {
					// The label leaves room for the button's mark at its outer edge.
					int cx = side == 0 ? image.getWidth() / 2 + 12 : width - image.getWidth() / 2 - 12;
					// The label is centred on the image's height: an image 40 high at screen
					// height 360 puts it at y 340. An image 100 wide puts the left label at x 62
					// and the right one at width - 62.
					ResourceLoader.drawText(softLabels[side], cx, height - image.getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER, 0);
				}
			}
		}
	}

	// The soft button under the point: its command, else 0.
	private int softCommandAt(int x, int y) {
		for (int side = 0; side < 2; side++) {
			Image2 image = softImages[side * 2];
			// The hit area uses the normal image's size, measured up from the bottom edge and in
			// from the button's own side.
			if (image != null && y >= height - image.getHeight()
					&& (side == 0 ? x < image.getWidth() : x >= width - image.getWidth())) {
				// side + 1 equals confirmCommand for the left button and cancelCommand for the
				// right.
				return side + 1;
			}
		}
		return 0;
	}

	public boolean onKeyPressed(KeyEvent event) {
		int command = commandFor(event);
		if (command == confirmCommand || command == cancelCommand) {
			// Only confirm and cancel highlight a soft button; every key is still passed to
			// handleKey.
			pressedCommand = command;
		}
		return handleKey(command, true);
	}

	public boolean onKeyReleased(KeyEvent event) {
		// Any key release clears the highlight.
		pressedCommand = 0;
		return handleKey(commandFor(event), false);
	}

	public boolean onPointerPressed(PointerEvent event) {
		// Overwritten on every press, so a touch outside the soft buttons clears any highlight.
		pressedCommand = softCommandAt(event.x, event.y);
		if (pressedCommand != 0) {
			return handleKey(pressedCommand, true);
		}
		for (int i = 0; i < components.size(); i++) {
			ArrowButton button = (ArrowButton) components.elementAt(i);
			if (button.contains(event.x, event.y)) {
				// Only the first containing component gets the press, so components added earlier
				// take precedence.
				return button.press();
			}
		}
		return false;
	}

	public boolean onPointerReleased(PointerEvent event) {
		for (int i = 0; i < components.size(); i++) {
			ArrowButton button = (ArrowButton) components.elementAt(i);
			if (button.pressed) {
				// Goes to the held component wherever the release happens, and leaves
				// pressedCommand untouched.
				return button.release();
			}
		}
		int command = pressedCommand;
		pressedCommand = 0;
		// The release must land on the same soft button; sliding off it drops the command.
		if (command != 0 && command == softCommandAt(event.x, event.y)) {
			return handleKey(command, false);
		}
		return false;
	}
}
