package dormerix.kartmania;

// What the race draws and updates this frame.
public final class FrameFlags {
	public static boolean updatesEnabled = true;
	public static boolean renderHud = true;
	public static boolean renderWorld = true;

	// The frame is drawn: the queues of track objects start anew.
	public static void endFrame() {
		TrackNode.renderQueue.removeAllElements();
		TrackNode.pendingOverlays.removeAllElements();
	}
}
