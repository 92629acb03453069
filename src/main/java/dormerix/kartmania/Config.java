package dormerix.kartmania;

// The device's settings and whether a race is running.
public final class Config {
	public static boolean gameRunning = false;
	public int type = 0;
	public int detail = 2;
}
