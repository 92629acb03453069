/*
 * The static part keeps one current screen and drives it. show calls onExit on the old screen,
 * clears finished and calls onShow on the new one. updateCurrent runs update, then switches to
 * returnScreen once finished is set. paintCurrent paints the background, the content and the
 * controls, in that order. The instance methods are hooks that do nothing here. commandFor maps
 * key events to command numbers for handleKey, which acts only on the release of confirm or
 * cancel.
 */
package dormerix.ui;

import javax.microedition.lcdui.Canvas;

import dormerix.core.KeyEvent;
import dormerix.core.PointerEvent;

// A screen of the game and the navigation between screens: one screen is
// current; it is updated, painted and given the keys and touches.
public class Navigator {
	/**
	 * Command numbers: 1 and 2 for confirm and cancel, 100 to 103 for directions; ListMenu uses
	 * 1000 and up for entries.
	 */
	public static final int confirmCommand = 1;
	public static final int cancelCommand = 2;
	public static final int leftCommand = 100;
	public static final int rightCommand = 101;
	public static final int upCommand = 102;
	public static final int downCommand = 103;

	public static int screenWidth = 640;
	public static int screenHeight = 360;

	private static Navigator current = null;

	public boolean finished = false;
	public Navigator returnScreen = null;
	/**
	 * Copied from the static size when the screen is built, so a later change to screenWidth or
	 * screenHeight leaves existing screens as they are.
	 */
	public int width = screenWidth;
	public int height = screenHeight;

	public static void show(Navigator next) {
		if (current != null) {
			current.onExit();
		}
		current = next;
		if (next != null) {
			// Clearing finished stops a screen that is shown again from being dropped at the next
			// update.
			next.finished = false;
			next.onShow();
		}
	}

	public static Navigator getCurrent() {
		return current;
	}

	// Updates the current screen; a finished screen gives way to its return screen.
	public static void updateCurrent(float dt) {
		if (current != null) {
			current.update(dt);
			// current is read again because update may have called show. A finished screen whose
			// returnScreen is null leaves no current screen.
			if (current != null && current.finished) {
				show(current.returnScreen);
			}
		}
	}

	public static void paintCurrent() {
		if (current != null) {
			current.paintBackground();
			current.paint();
			current.paintControls();
		}
	}

	public void onShow() {
	}

	public void onExit() {
	}

	public void update(float dt) {
	}

	public void paintBackground() {
	}

	public void paint() {
	}

	public void paintControls() {
	}

	public boolean onSelect() {
		return false;
	}

	public boolean onBack() {
		return false;
	}

	public Object getCommand(int command) {
		return null;
	}

	public void scroll(float delta) {
	}

	// A command (soft key, arrow, item) pressed (down) or released.
	public boolean handleKey(int command, boolean down) {
		// Acts on the release (down false), so a press alone does nothing here.
		if (!down && command == confirmCommand) {
			return onSelect();
		}
		if (!down && command == cancelCommand) {
			return onBack();
		}
		return false;
	}

	protected static int commandFor(KeyEvent event) {
		// keyCode -6 and the FIRE game action both give confirm, and they are tested before the
		// switch.
		if (event.keyCode == -6 || event.gameAction == Canvas.FIRE) {
			return confirmCommand;
		}
		if (event.keyCode == -7) {
			return cancelCommand;
		}
		switch (event.gameAction) {
			case Canvas.LEFT:
				return leftCommand;
			case Canvas.RIGHT:
				return rightCommand;
			case Canvas.UP:
				return upCommand;
			case Canvas.DOWN:
				return downCommand;
		}
		// Unmapped keys give 0, which none of the handleKey methods here acts on.
		return 0;
	}

	public boolean onKeyPressed(KeyEvent event) {
		return handleKey(commandFor(event), true);
	}

	public boolean onKeyReleased(KeyEvent event) {
		return handleKey(commandFor(event), false);
	}

	public boolean onPointerPressed(PointerEvent event) {
		return false;
	}

	public boolean onPointerReleased(PointerEvent event) {
		return false;
	}
}
