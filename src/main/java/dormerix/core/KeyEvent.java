package dormerix.core;

// A key press or release: the key code and its game action.
public final class KeyEvent {
	public final int keyCode;
	public final int gameAction;
	public final boolean pressed;

	public KeyEvent(int keyCode, int gameAction, boolean pressed) {
		this.keyCode = keyCode;
		this.gameAction = gameAction;
		this.pressed = pressed;
	}
}
