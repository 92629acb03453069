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
 * resource gives a java.io.IOException.
 */
package javax.microedition.m3g;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Hashtable;

public class Loader {
	public static Object3D[] load(String name) throws IOException {
		if (Loader.class.getResourceAsStream(name) == null) {
			throw new IOException("resource not found: " + name);
		}
		BufferedReader reader = new BufferedReader(new InputStreamReader(Loader.class.getResourceAsStream(name), "UTF-8"));
		World world = new World();
		Hashtable nodes = new Hashtable(); // user ID -> the latest group with it
		nodes.put(new Integer(0), world);
		for (String line = reader.readLine(); line != null; line = reader.readLine()) {
			String[] f = line.trim().split("\\s+");
			if (f[0].length() == 0 || f[0].charAt(0) == '#') {
				continue;
			}
			Group node = new Group();
			node.setUserID(Integer.parseInt(f[0]));
			node.setTranslation(Float.parseFloat(f[2]), Float.parseFloat(f[3]), Float.parseFloat(f[4]));
			((Group) nodes.get(new Integer(f[1]))).addChild(node);
			nodes.put(new Integer(f[0]), node);
		}
		reader.close();
		return new Object3D[] { world };
	}
}
