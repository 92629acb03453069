package dormerix.settings;

// Whether the player has switched the sound off.
public final class SoundOptions {
	public boolean muted = false;
}
