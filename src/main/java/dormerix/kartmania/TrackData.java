/*
 * Parses a level resource into track settings. readTrack reads a header string it discards, three
 * camera vectors, a table of string properties, a list of mesh names resolved to nodes, and
 * finally the scene through Clock.read. load then turns the properties into the finish line,
 * checkpoint, background and weather fields. The mesh lists are static and recreated by each load,
 * so the static getters refer to the most recently loaded track.
 */
package dormerix.kartmania;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.m3g.Graphics3D;
import javax.microedition.m3g.Node;

public final class TrackData {
    private Hashtable properties = new Hashtable();
    /**
     * Stays -1 unless FinishLineTrackID is given or a parse fails, in which case it becomes the
     * last segment index.
     */
    public int finishLineTrackId = -1;
    public Vector checkpoints = new Vector();
    public String backgroundBitmap;
    public String dustBitmap;
    /**
     * Default ARGB colour used when BackgroundColor is absent.
     */
    public int backgroundColor = 0xff80ff80;
    public boolean snowEnabled = false;
    public boolean rainEnabled = false;
    private float[] cameraPos = new float[3];
    private float[] cameraTarget = new float[3];
    private float[] cameraUp = new float[3];
    public Clock scene;
    private static Vector meshNodes = null;
    private static Vector altMeshNodes = null;
    private static Vector meshNames = null;
    /**
     * Shared scratch buffer for readString; every string in a level file must be at most 200 bytes
     * long.
     */
    private static byte buffer[] = new byte[200];

    public static TrackData load(DataInputStream datainputstream) throws IOException {
        // Recreated before reading, because readTrack appends to them.
        meshNodes = new Vector();
        altMeshNodes = new Vector();
        meshNames = new Vector();
        TrackData trackdata = new TrackData();
        trackdata.readTrack(datainputstream);
        try {
            String s = (String) trackdata.properties.get("FinishLineTrackID");

            if (s != null) {
                trackdata.finishLineTrackId = Integer.parseInt(s);
            }
        } catch (NumberFormatException numberformatexception) {
            // On an unparsable value the finish line falls back to the last scene segment, so 20
            // segments give 19; the two blocks below use the same fallback.
            trackdata.finishLineTrackId = trackdata.scene.segments.size() - 1;
        }

        try {
            String s1 = (String) trackdata.properties.get("NumCheckpoints");

            // Checkpoint keys are numbered from 1, so NumCheckpoints 3 reads TrackID_1 to
            // TrackID_3 with their best and worst times. A bad or missing value stops the loop and
            // keeps the checkpoints added so far.
            if (s1 != null) {
                int i = Integer.parseInt(s1);
                for (int j = 0; j < i; j++) {
                    Checkpoint checkpoint = new Checkpoint();
                    checkpoint.trackId = Integer.parseInt((String) trackdata.properties.get(new StringBuffer().append("TrackID_").append(j + 1).toString()));
                    checkpoint.bestTime = Integer.parseInt((String) trackdata.properties.get(new StringBuffer().append("TrackBestTime_").append(j + 1).toString()));
                    checkpoint.worstTime = Integer.parseInt((String) trackdata.properties.get(new StringBuffer().append("TrackWorstTime_").append(j + 1).toString()));
                    trackdata.checkpoints.addElement(checkpoint);
                }

            }
        } catch (NumberFormatException numberformatexception1) {
            trackdata.finishLineTrackId = trackdata.scene.segments.size() - 1;
        }
        try {
            trackdata.backgroundBitmap = (String) trackdata.properties.get("BackgroundBitmap");
            String s2 = (String) trackdata.properties.get("BackgroundColor");
            if (s2 != null) {
                // Parsed as a long and narrowed so that colours with the high alpha bit fit;
                // 4286644096 becomes 0xff80ff80.
                trackdata.backgroundColor = (int) Long.parseLong(s2);
            }
            String s3 = (String) trackdata.properties.get("EnableFlares");
            if (s3 != null) {
                Integer.parseInt(s3);
            }
            String s4 = (String) trackdata.properties.get("EnableRain");
            if (s4 != null) {
                // Any non-zero integer enables the effect.
                trackdata.rainEnabled = Integer.parseInt(s4) != 0;
            }
            String s5 = (String) trackdata.properties.get("EnableSnow");
            if (s5 != null) {
                trackdata.snowEnabled = Integer.parseInt(s5) != 0;
            }
            String s6 = (String) trackdata.properties.get("DustBitmap");
            if (s6 != null) {
                trackdata.dustBitmap = s6;
            }
        } catch (NumberFormatException numberformatexception2) {
            trackdata.finishLineTrackId = trackdata.scene.segments.size() - 1;
        }
        return trackdata;
    }

    /**
     * Reads an int length, then that many bytes, decoded with the platform default charset.
     */
    private static String readString(DataInputStream datainputstream) throws IOException {
        int i = datainputstream.readInt();
        datainputstream.readFully(buffer, 0, i);
        return new String(buffer, 0, i);
    }

    private void readTrack(DataInputStream datainputstream) throws IOException {
        // The leading string is read and discarded.
        readString(datainputstream);
        for (int i = 0; i < 3; i++) {
            cameraPos[i] = datainputstream.readFloat();
        }

        for (int i = 0; i < 3; i++) {
            cameraTarget[i] = datainputstream.readFloat();
        }

        for (int i = 0; i < 3; i++) {
            cameraUp[i] = datainputstream.readFloat();
        }

        // A property count followed by key/value string pairs; a repeated key keeps its last
        // value.
        int j = datainputstream.readInt();
        for (int i = 0; i < j; i++) {
            String s = readString(datainputstream);
            String s1 = readString(datainputstream);
            properties.put(s, s1);
        }

        int k = datainputstream.readInt();

        for (int i = 0; i < k; i++) {
            String s2 = readString(datainputstream);
            // A mesh name is the part before the first dot, so "rock.m3g" gives "rock"; a name
            // without a dot throws.
            byte meshData[] = s2.substring(0, s2.indexOf('.')).getBytes();
            Node node = GameAssets.findNodeBytes(meshData, meshData.length);
            meshNodes.addElement(node);
            // Fall back to the created node when no named node is found.
            Node found = GameAssets.findNode(s2.substring(0, s2.indexOf('.')));
            Node altNode = found;
            if (found == null) {
                altNode = node;
            }
            altMeshNodes.addElement(altNode);
            // The three lists stay parallel, indexed by each mesh's position in the file.
            TrackData.meshNames.addElement(s2.substring(0, s2.indexOf('.')));
        }

        // The scene is read last, after the property table, and load uses its segment count for
        // fallbacks.
        scene = Clock.read(datainputstream);
    }

    public static Node createNode(byte[] p, int length) {
        return GameAssets.findNodeBytes(p, length);
    }

    /**
     * The index is a byte, so only the first 128 meshes are reachable through these getters.
     */
    public static Node getMeshNode(byte i) {
        return (Node) meshNodes.elementAt(i);
    }

    public static Node getAltMeshNode(byte i) {
        return (Node) altMeshNodes.elementAt(i);
    }

    public static String getMeshName(byte id) {
        return (String) meshNames.elementAt(id);
    }

    public final void draw(Graphics3D graphics3d) {
        scene.draw(graphics3d);
    }

    /**
     * Writes a fixed start: position x -4.5 and z 0, plus 0.2, which initMultiRace uses as the AI
     * speed factor; every racer gets the same values.
     */
    public static void fillStartPosition(float[] p) {
        p[0] = -4.5f;
        p[1] = 0.0f;
        p[2] = 0.2f;
    }
}
