/*
 * Loads one placed track piece from a stream into a pooled node. The stream holds a type byte that
 * selects the normal and flipped meshes, a variant byte, sixteen matrix floats and then a count of
 * TrackObject parts. render draws the active mesh and the parts directly, but transparent parts go
 * to the shared renderQueue and parts with overlays to pendingOverlays for later passes.
 * pickGround casts a ray into the mesh to set the player's height. resetPool rewinds the pool so
 * the next load reuses nodes.
 */
package dormerix.kartmania;

import java.io.DataInputStream;
import java.util.Vector;

import javax.microedition.m3g.Graphics3D;
import javax.microedition.m3g.Group;
import javax.microedition.m3g.Node;
import javax.microedition.m3g.RayIntersection;
import javax.microedition.m3g.Transform;

public final class TrackNode
{
	private static Vector pool = new Vector();

	private static int poolIndex = 0;

	public static void resetPool()
	{
		poolIndex = 0;
	}

	/**
	 * Shared by all nodes. render only appends to these two lists.
	 */
	public static QuickSortVector renderQueue = new QuickSortVector(new RenderOrder());
	public static Vector pendingOverlays = new Vector();

	private Vector parts;
	private Transform transform;
	private Transform inverseTransform;
	private Node normalNode;
	private Node flippedNode;
	private boolean visible;
	private boolean flipped;
	public int rootId;
	byte type;
	byte variant;
	public int groupId;

	public static TrackNode read(DataInputStream stream)
	{
		try
		{
			TrackNode node;

			if (poolIndex == pool.size())
			{
				node = new TrackNode();
				pool.addElement(node);
			}
			else
			{
				node = (TrackNode)pool.elementAt(poolIndex);
			}

			// A pooled node still holds the previous track's state, so every field is reset before
			// reading.
			node.parts.removeAllElements();

			node.transform.setIdentity();
			node.inverseTransform.setIdentity();

			node.normalNode = null;
			node.flippedNode = null;

			node.visible = true;
			node.flipped = false;

			node.groupId = -1;
			node.variant = 0;
			node.type = 0;
			node.rootId = -1;

			poolIndex++;

			node.type = stream.readByte();

			node.normalNode = TrackData.getMeshNode(node.type);
			node.flippedNode = TrackData.getAltMeshNode(node.type);

			node.variant = stream.readByte();

			for (int i = 0; i < 16; i++)
			{
				matrixBuf[i] = stream.readFloat();
			}

			tmpTransform.set(matrixBuf);
			// Transform.set reads row-major, so the transpose treats the stored floats as
			// column-major.
			tmpTransform.transpose();

			// Convert the stored matrix to the mirrored z axis
			node.transform.postScale(1.0F, 1.0F, -1.0F);
			node.transform.postMultiply(tmpTransform);
			node.transform.postScale(1.0F, 1.0F, -1.0F);

			node.inverseTransform.set(node.transform);
			// The cached inverse lets pickGround map world points into the piece's local space.
			node.inverseTransform.invert();

			int partCount = stream.readInt();

			node.rootId = -1;

			for (int i = 0; i < partCount; i++)
			{
				TrackObject part = TrackObject.read(stream);

				if (part != null)
				{
					node.parts.addElement(part);

					// rootId becomes the first part id that is not -1.
					if (node.rootId == -1 && part.id != -1)
					{
						node.rootId = part.id;
					}
				}
			}

			return node;
		}
		catch (Throwable e)
		{
			// The pool index has already advanced, so a node whose read failed stays consumed
			// until the next reset.
			throw rethrow(e);
		}
	}

	public final Transform getTransform()
	{
		return transform;
	}

	public final void setVisible(boolean v)
	{
		visible = v;
	}

	public final boolean isVisible()
	{
		return visible;
	}

	public final void setFlipped(boolean v)
	{
		flipped = v;
	}

	public final void render(Graphics3D g3d)
	{
		g3d.render(flipped ? flippedNode : normalNode, transform);

		for (int i = 0; i < parts.size(); i++)
		{
			TrackObject part = (TrackObject)parts.elementAt(i);

			if (part != null)
			{
				// Optional parts are skipped in game modes 5 and 1, and also while tutorialActive
				// is 1 with the tutorial dialog closed.
				if (!part.isOptional() || GameMode.current != 5 && GameMode.current != 1 && (TutorialDialog.tutorialActive != 1 || TutorialDialog.isOpen()))
				{
					if (!part.isTransparent())
						part.render(g3d);
					else
						renderQueue.addElement(part);

					if (part.hasOverlay())
						pendingOverlays.addElement(part);
				}
			}
		}
	}

	private static float[] matrixBuf = new float[16];
	private static Transform tmpTransform = new Transform();
	private static RayIntersection pickResult = new RayIntersection();
	private static float[] pointBuf = new float[4];

	public final boolean pickGround(float[] point)
	{
		pointBuf[0] = point[0];
		pointBuf[1] = point[1];
		pointBuf[2] = point[2];
		pointBuf[3] = 1.0F;

		// With w set to 1, translation applies, so the point ends up in mesh-local coordinates.
		inverseTransform.transform(pointBuf);

		boolean hit;

		// Cast a ray straight down from above the point to find the ground
		if (hit = ((Group)normalNode).pick(-1, pointBuf[0], pointBuf[1] + 20.0F, pointBuf[2], 0.0F, -40.0F, 0.0F, pickResult))
		{
			PlayerRacer player = RaceScene.getPlayerRacer();

			float y = player.position[1] + 20.0F - 40.0F * pickResult.getDistance();

			player.setY(y);
			player.groundY = y;
		}

		return hit;
	}

	public TrackNode()
	{
		parts = new Vector();
		transform = new Transform();
		inverseTransform = new Transform();

		visible = true;
		flipped = false;
		rootId = -1;
		groupId = -1;
	}

	// Rethrows a checked exception without declaring it
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}
}
