package dormerix.kartmania;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.m3g.Graphics3D;
import javax.microedition.m3g.Transform;

// The pieces of a track in driving order and the racing lines built from
// the lane points of each piece (GameAssets' bands) placed by the piece.
public final class Clock {
	public static Vector centerLine = new Vector();
	public static Vector leftLine = new Vector();
	public static Vector rightLine = new Vector();
	private static int currentGroup = 0;
	// Pieces drawn before and after the one the player is on.
	private static int viewRange = 6;

	public Vector segments = new Vector();

	public static Clock read(DataInputStream stream) throws IOException {
		Clock clock = new Clock();
		TrackNode.resetPool();
		centerLine = new Vector();
		leftLine = new Vector();
		rightLine = new Vector();
		int count = stream.readInt();
		for (int i = 0; i < count; i++) {
			TrackNode node = TrackNode.read(stream);
			node.groupId = i;
			clock.segments.addElement(node);
			int lanes = GameAssets.getIdByName(TrackData.getMeshName(node.type));
			if (lanes >= 0 && lanes < GameAssets.leftLanes.size()) {
				addPoints((Vector) GameAssets.leftLanes.elementAt(lanes), (Vector) GameAssets.rightLanes.elementAt(lanes), node.getTransform(), i);
			}
		}
		currentGroup = 0;
		return clock;
	}

	private static void addPoints(Vector left, Vector right, Transform placement, int piece) {
		float[] l = new float[4];
		float[] r = new float[4];
		for (int i = 0; i < left.size() && i < right.size(); i++) {
			place((Vector3) left.elementAt(i), placement, l);
			place((Vector3) right.elementAt(i), placement, r);
			float cx = (l[0] + r[0]) / 2;
			float cz = (l[2] + r[2]) / 2;
			// The first point of a piece is the last one of the piece before.
			if (centerLine.size() > 0) {
				float[] last = ((TrackPoint) centerLine.lastElement()).position;
				if (Math.abs(last[0] - cx) + Math.abs(last[2] - cz) < 0.5f) {
					continue;
				}
			}
			leftLine.addElement(new TrackPoint(l[0], 0, l[2], piece));
			rightLine.addElement(new TrackPoint(r[0], 0, r[2], piece));
			centerLine.addElement(new TrackPoint(cx, 0, cz, piece));
		}
	}

	private static void place(Vector3 point, Transform placement, float[] out) {
		out[0] = point.xComponent;
		out[1] = point.yComponent;
		out[2] = point.zComponent;
		out[3] = 1;
		placement.transform(out);
	}

	// The number of points of the racing line.
	public static int getTime() {
		return centerLine.size();
	}

	// The piece the player is on: the pieces around it are drawn.
	public static void setGroup(int group) {
		currentGroup = group;
	}

	public final TrackNode get(int index) {
		return (TrackNode) segments.elementAt(index);
	}

	public final boolean isVisible(int index) {
		return get(index).isVisible();
	}

	public final void draw(Graphics3D g) {
		int count = segments.size();
		for (int i = 0; i < count; i++) {
			int away = Math.abs(i - currentGroup);
			TrackNode node = get(i);
			node.setVisible(Math.min(away, count - away) <= viewRange);
			if (node.isVisible()) {
				node.render(g);
			}
		}
	}
}
