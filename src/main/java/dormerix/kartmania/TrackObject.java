/*
 * Each object is read from the level stream, placed by a pure translation and drawn with the mesh
 * TrackData holds for its index. RenderOrder sorts transparent ones by distanceToCamera, using the
 * camera's current position.
 */
package dormerix.kartmania;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.m3g.Graphics3D;
import javax.microedition.m3g.Transform;

// An object placed on a track piece: a building, a tree, a sign.
public final class TrackObject {
	public int id;
	private byte mesh;
	private int flags;
	private Transform transform = new Transform();
	private float[] position = new float[3];

	// id, mesh index, flags (1 optional, 2 transparent, 4 overlay), world x, y, z.
	public static TrackObject read(DataInputStream stream) throws IOException {
		TrackObject object = new TrackObject();
		object.id = stream.readInt();
		object.mesh = stream.readByte();
		// readByte sign-extends, which leaves the flag bits 1, 2 and 4 unchanged.
		object.flags = stream.readByte();
		for (int i = 0; i < 3; i++) {
			object.position[i] = stream.readFloat();
		}
		object.transform.postTranslate(object.position[0], object.position[1], object.position[2]);
		return object;
	}

	public final boolean isOptional() {
		return (flags & 1) != 0;
	}

	public final boolean isTransparent() {
		return (flags & 2) != 0;
	}

	public final boolean hasOverlay() {
		return (flags & 4) != 0;
	}

	public final float distanceToCamera() {
		float[] eye = new float[3];
		Camera.copyPosition(eye);
		float dx = position[0] - eye[0];
		float dz = position[2] - eye[2];
		// Squared distance on the ground plane, with height ignored: dx 3 and dz 4 give 25. The
		// order is the same as for true distance, without a square root.
		return dx * dx + dz * dz;
	}

	public final void render(Graphics3D g) {
		g.render(TrackData.getMeshNode(mesh), transform);
	}
}
