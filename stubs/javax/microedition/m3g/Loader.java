/*
 * Plain stand-in for the JSR-184 class javax.microedition.m3g.Loader,
 * written for KartMania. It renders nothing and reads no real .m3g data.
 *
 * load(name) reads the resource "name" (via Loader.class.getResourceAsStream)
 * as a placeholder text model in this format:
 *
 *   - UTF-8 (or plain ASCII) text, one entry per line;
 *   - blank lines and lines whose first non-blank character is '#' are ignored;
 *   - every other line is five fields separated by blanks:
 *
 *         <userID> <parentUserID> <x> <y> <z>
 *
 *     and describes one Group node with that user ID (an int), made a child of
 *     the node whose user ID is parentUserID, with translation (x, y, z)
 *     (floats). Parent user ID 0 is the World root, whose user ID is 0.
 *     A parent must appear before its children; a parent ID names the latest
 *     node given that ID (lane points repeat their IDs in each lane group).
 *
 * Example:
 *
 *   # lane 500 with two lane points
 *   500 0   0 0 0
 *   300 500 1.5 0 -2
 *   400 500 1.5 0  2
 *
 * The result is new Object3D[] { world }. No geometry is loaded. A missing
 * resource or a malformed file gives a java.io.IOException.
 */
package javax.microedition.m3g;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Hashtable;

public class Loader {
	private Loader() {
	}

	public static Object3D[] load(String name) throws IOException {
		if (name == null)
			throw new NullPointerException("name is null");
		InputStream in = Loader.class.getResourceAsStream(name);
		if (in == null)
			throw new IOException("resource not found: " + name);
		try {
			return new Object3D[] { parse(new BufferedReader(new InputStreamReader(in, "UTF-8")), name) };
		} finally {
			in.close();
		}
	}

	private static World parse(BufferedReader reader, String name) throws IOException {
		World world = new World();
		Hashtable nodes = new Hashtable(); // Integer user ID -> Group (or the World for 0)
		nodes.put(new Integer(0), world);
		int lineNo = 0;
		String line;
		while ((line = reader.readLine()) != null) {
			lineNo++;
			line = line.trim();
			if (lineNo == 1 && line.length() > 0 && line.charAt(0) == '\uFEFF')
				line = line.substring(1).trim(); // byte order mark
			if (line.length() == 0 || line.charAt(0) == '#')
				continue;
			String[] f = line.split("\\s+");
			if (f.length != 5)
				throw new IOException(name + ":" + lineNo + ": expected 5 fields, found " + f.length);
			int id, parentId;
			float x, y, z;
			try {
				id = Integer.parseInt(f[0]);
				parentId = Integer.parseInt(f[1]);
				x = Float.parseFloat(f[2]);
				y = Float.parseFloat(f[3]);
				z = Float.parseFloat(f[4]);
			} catch (NumberFormatException e) {
				throw new IOException(name + ":" + lineNo + ": bad number: " + e.getMessage());
			}
			Integer key = new Integer(id);
			Group parent = (Group) nodes.get(new Integer(parentId));
			if (parent == null)
				throw new IOException(name + ":" + lineNo + ": parent " + parentId + " not defined above");
			Group node = new Group();
			node.setUserID(id);
			node.setTranslation(x, y, z);
			parent.addChild(node);
			nodes.put(key, node);
		}
		return world;
	}
}
