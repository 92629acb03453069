package dormerix.core;

// A key pressed or released: the key code and its game action.
public final class KeyEvent {
	public final int keyCode;
	public final int gameAction;

	public KeyEvent(int keyCode, int gameAction) {
		this.keyCode = keyCode;
		this.gameAction = gameAction;
	}
}
