package dormerix.core;

// A touch on the screen: pressed when it starts, released when it ends.
public final class PointerEvent {
	public final int x;
	public final int y;
	public final boolean pressed;
	public final boolean released;

	public PointerEvent(int x, int y, boolean pressed) {
		this.x = x;
		this.y = y;
		this.pressed = pressed;
		this.released = !pressed;
	}
}
