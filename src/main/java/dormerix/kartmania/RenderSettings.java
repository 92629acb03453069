package dormerix.kartmania;

// 0: background colour, 2: background image, 3: image scrolled with the camera.
public final class RenderSettings {
	/**
	 * Static, so one mode applies to every race scene.
	 */
	public static int backgroundMode = 3;
}
