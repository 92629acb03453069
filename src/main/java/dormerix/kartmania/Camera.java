/*
 * Keeps one M3G camera and a matching Transform as shared static state for the race. reset sets
 * the projection from the screen size and a starting pose. update then places both from the
 * player's kart each frame, and TrackObject reads the position back to sort by distance.
 */
package dormerix.kartmania;

import javax.microedition.m3g.Transform;

// The race camera: behind the player's kart (mode 4) or in it (mode 1).
public final class Camera {
	private static javax.microedition.m3g.Camera camera = new javax.microedition.m3g.Camera();
	private static Transform transform = new Transform();
	private static float[] position = new float[3];
	private static int mode = 4;
	private static float rotation = 0.0f;

	public static void reset() {
		position[0] = 0;
		position[1] = 3;
		position[2] = 0;
		rotation = 0;
		// Vertical field of view is 60 degrees, the aspect comes from the screen (640/360, about
		// 1.78), and the near and far planes are 0.5 and 200.
		camera.setPerspective(60.0f, (float) Application.screenWidth / Application.screenHeight, 0.5f, 200.0f);
	}

	public static void setMode(int m) {
		mode = m;
	}

	public static int getMode() {
		return mode;
	}

	public static void setRotation(float r) {
		rotation = r;
	}

	// The direction of view in degrees about the up axis.
	public static float getRotation() {
		return rotation;
	}

	public static javax.microedition.m3g.Camera getCamera() {
		return camera;
	}

	public static Transform getTransform() {
		return transform;
	}

	public static void copyPosition(float[] out) {
		out[0] = position[0];
		out[1] = position[1];
		out[2] = position[2];
	}

	// Follows the player: karts drive towards -(cos heading, sin heading).
	public static void update(float dt) {
		SceneActor player = RaceScene.getPlayerRacer();
		if (player == null) {
			// Without a player kart the camera keeps its last pose.
			return;
		}
		float heading = (float) Math.toRadians(player.getHeading());
		float fx = -(float) Math.cos(heading);
		float fz = -(float) Math.sin(heading);
		// Mode 1 sits on the kart; any other mode trails 6 units back along the driving direction
		// and 3 units up.
		float back = mode == 1 ? 0.0f : 6.0f;
		position[0] = player.position[0] - fx * back;
		position[1] = player.position[1] + (mode == 1 ? 1.0f : 3.0f);
		position[2] = player.position[2] - fz * back;
		// Heading 0 gives f = (-1, 0) and rotation atan2(1, 0) = 90 degrees, which turns the
		// camera's -Z view onto -X, the kart's way.
		rotation = (float) Math.toDegrees(Math.atan2(-fx, -fz));
		// The Transform and the camera get the same pose: translate first, then rotate about the
		// up axis.
		transform.setIdentity();
		transform.postTranslate(position[0], position[1], position[2]);
		transform.postRotate(rotation, 0, 1, 0);
		camera.setTranslation(position[0], position[1], position[2]);
		camera.setOrientation(rotation, 0, 1, 0);
	}
}
