/*
 * Loads the game's 3D models, lane paths and 2D images and keeps them in static fields that the
 * rest of the program reads. loadGameImages runs the main load. It first calls loadBandsAndKarts,
 * which reads lane marker nodes into leftLanes and rightLanes, runs loadSet for sets 0 to 4 and
 * fills the four kart slots; then it loads the images. Each model is detached from its freshly
 * loaded World, wrapped in a new Group and stored under its path string in nodeEntries, and track
 * pieces also get a type number in nodeIds. findNodeBytes and getIdByName look entries up by that
 * string with a linear scan, and the two name-compare methods share the same static char buffers.
 */
package dormerix.kartmania;

import java.util.Vector;

import javax.microedition.m3g.Group;
import javax.microedition.m3g.Image2D;
import javax.microedition.m3g.Loader;
import javax.microedition.m3g.Node;
import javax.microedition.m3g.Object3D;
import javax.microedition.m3g.World;

import dormerix.text.ResourceLoader;
import dormerix.graphics.Image2;
import dormerix.graphics.ImageLoader;

// Manages loading model and image assets.
public final class GameAssets
{
	private static Vector namedNodes = new Vector(); // searched by findNode
	/**
	 * Each entry is a LabeledValue holding a wrapper Group under its asset path string. It is
	 * filled by loadTracks, loadBuildings, loadIcons and set 3 of loadSet, and findNodeBytes
	 * searches it in insertion order.
	 */
	private static Vector nodeEntries = new Vector(); // model groups by name
	/**
	 * Values are Integer type numbers, each computed as a track's 500-range number minus 500, so
	 * the shown tracks give 0 to 6.
	 */
	private static Vector nodeIds = new Vector(); // track piece types by name
	public static Node rootNode = null;
	/**
	 * The four kart part arrays are indexed by kart slot 0 to 3 and filled from karts.m3g in
	 * loadBandsAndKarts. A slot stays null if its node is absent or the file fails to load.
	 */
	public static Node[] kartBodies = new Node[4];
	public static Node[] kartFrames = new Node[4];
	public static Node[] kartWheelsA = new Node[4];
	public static Node[] kartWheelsB = new Node[4];
	public static Node[] kartLights = new Node[4];
	public static Node[] kartSpoilers = new Node[4];
	/**
	 * Holds seven entries, each a Vector of Vector3 lane points, built by loadBandsAndKarts;
	 * rightLanes matches it index for index.
	 */
	public static Vector leftLanes = new Vector();
	public static Vector rightLanes = new Vector();
	// Case 0: Australia assets.
	private static String[] australiaTrackPaths = {
		"AUSTRALIA_TRACKS\\\\AA_101_0_1_500_COM_LONG_DESERT",
		"AUSTRALIA_TRACKS\\\\AA_107_0_1_500_COM_LONG_DESERT1",
		"AUSTRALIA_TRACKS\\\\AA_105_0_1_504_COM_MEDIUM_DESERT",
		"AUSTRALIA_TRACKS\\\\AA_106_0_1_505_COM_SHORT_DESERT",
		"AUSTRALIA_TRACKS\\\\AA_100_0_1_506_COM_AUSTR_BRIDGE",
		"AUSTRALIA_TRACKS\\\\AA_102_0_1_501_COM_CU30_DESERT",
		"AUSTRALIA_TRACKS\\\\AA_103_0_1_502_COM_CU60_DESERT",
		"AUSTRALIA_TRACKS\\\\AA_104_0_1_503_COM_CU90_DESERT"
	};
	/**
	 * Passed to loadTracks as userIds. Subtracting 500 from each gives the nodeIds value, so 504
	 * becomes 4 and both 500 entries become 0.
	 */
	private static int[] australiaTrackIds = {500, 500, 504, 505, 506, 501, 502, 503};
	/**
	 * Passed to loadTracks as ids: these are the user IDs searched for in the Australia track
	 * file, and index i pairs with australiaTrackPaths[i].
	 */
	private static int[] australiaTrackUserIds = {101, 107, 105, 106, 100, 102, 103, 104};
	private static String[] australiaBuildingPaths = {
		"AUSTRALIA_BUILDINGS\\\\AA_100_0_0_0_AUSTR_WHEEL",
		"AUSTRALIA_BUILDINGS\\\\AA_101_0_0_0_AUSTR_WATER",
		"AUSTRALIA_BUILDINGS\\\\AA_102_0_0_0_AUSTR_BARN",
		"AUSTRALIA_BUILDINGS\\\\AA_103_0_0_0_AUSTR_HOUSE",
		"AUSTRALIA_BUILDINGS\\\\AA_104_0_0_0_AUSTR_ROOF"
	};
	/**
	 * Each ID must sit at the same index as its path in australiaBuildingPaths.
	 */
	private static int[] australiaBuildingIds = {100, 101, 102, 103, 104};
	private static String[] australiaEnvironmentPaths = {
		"AUSTRALIA_ENVIROMENT\\\\AA_100_0_0_0_AUSTR_ELECTR_POLE",
		"AUSTRALIA_ENVIROMENT\\\\AA_101_0_0_0_AUSTR_STONES",
		"AUSTRALIA_ENVIROMENT\\\\AA_102_0_0_0_AUSTR_BARREL",
		"AUSTRALIA_ENVIROMENT\\\\AA_103_0_0_0_AUSTR_FENCE",
		"AUSTRALIA_ENVIROMENT\\\\AA_104_0_0_0_AUSTR_HAY",
		"AUSTRALIA_ENVIROMENT\\\\AA_105_0_0_0_AUSTR_SIGN1",
		"AUSTRALIA_ENVIROMENT\\\\AA_106_0_0_0_AUSTR_SIGN2",
		"AUSTRALIA_ENVIROMENT\\\\AA_107_0_0_0_AUSTR_SIGN3"
	};
	private static int[] australiaEnvironmentIds = {100, 101, 102, 103, 104, 105, 106, 107};
	private static String[] australiaTransparentPaths = {
		"AUSTRALIA_TRANS\\\\AA_100_1_0_0_AUSTR_PALM",
		"AUSTRALIA_TRANS\\\\AA_101_1_0_0_AUSTR_TREE",
		"AUSTRALIA_TRANS\\\\AA_102_1_0_0_AUSTR_TROPICAL1",
		"AUSTRALIA_TRANS\\\\AA_103_1_0_0_AUSTR_TROPICAL2"
	};
	/**
	 * loadSet passes true for this transparent set, so each of these wrappers gets user ID -1.
	 */
	private static int[] australiaTransparentIds = {100, 101, 102, 103};
	// Case 2: Nepal assets.
	private static String[] nepalTrackPaths = {
		"NEPAL_TRACKS\\\\AA_101_0_1_500_COM_LONG_SNOW",
		"NEPAL_TRACKS\\\\AA_107_0_1_500_COM_LONG_SNOW1",
		"NEPAL_TRACKS\\\\AA_105_0_1_504_COM_MEDIUM_SNOW",
		"NEPAL_TRACKS\\\\AA_106_0_1_505_COM_SHORT_SNOW",
		"NEPAL_TRACKS\\\\AA_100_0_1_506_COM_NEPAL_BRIDGE",
		"NEPAL_TRACKS\\\\AA_102_0_1_501_COM_CU30_SNOW",
		"NEPAL_TRACKS\\\\AA_103_0_1_502_COM_CU60_SNOW",
		"NEPAL_TRACKS\\\\AA_104_0_1_503_COM_CU90_SNOW"
	};
	/**
	 * Same layout as the Australia track arrays: type numbers here and node user IDs in the next
	 * array.
	 */
	private static int[] nepalTrackIds = {500, 500, 504, 505, 506, 501, 502, 503};
	private static int[] nepalTrackUserIds = {101, 107, 105, 106, 100, 102, 103, 104};
	private static String[] nepalBuildingPaths = {
		"NEPAL_BUILDINGS\\\\AA_100_0_0_0_NEPAL_BARN",
		"NEPAL_BUILDINGS\\\\AA_104_0_0_0_NEPAL_BUILDING1",
		"NEPAL_BUILDINGS\\\\AA_105_0_0_0_NEPAL_BUILDING2",
		"NEPAL_BUILDINGS\\\\AA_103_0_0_0_NEPAL_SHED",
		"NEPAL_BUILDINGS\\\\AA_106_0_0_0_NEPAL_SHED2",
		"NEPAL_BUILDINGS\\\\AA_101_0_0_0_NEPAL_STUPA",
		"NEPAL_BUILDINGS\\\\AA_102_0_0_0_NEPAL_TEMPLE"
	};
	/**
	 * Not in ascending order; each ID follows its path, so index 1 is 104 for BUILDING1.
	 */
	private static int[] nepalBuildingIds = {100, 104, 105, 103, 106, 101, 102};
	private static String[] trackIconPaths = {
		"TRACK_ICONS\\\\AA_TRACK_ICON_BRIDGE",
		"TRACK_ICONS\\\\AA_TRACK_ICON_CURVE1",
		"TRACK_ICONS\\\\AA_TRACK_ICON_CURVE2",
		"TRACK_ICONS\\\\AA_TRACK_ICON_CURVE3",
		"TRACK_ICONS\\\\AA_TRACK_ICON_JUMP"
	};
	/**
	 * loadIcons adds 600 to each of these, giving wrapper user IDs 700 to 704.
	 */
	private static int[] trackIconIds = {100, 101, 102, 103, 104};
	private static String[] nepalEnvironmentPaths = {
		"NEPAL_ENVIROMENT\\\\AA_107_0_0_0_NEPAL_AD_POLE",
		"NEPAL_ENVIROMENT\\\\AA_108_0_0_0_NEPAL_BOWL",
		"NEPAL_ENVIROMENT\\\\AA_106_0_0_0_NEPAL_ELECTR_POLE",
		"NEPAL_ENVIROMENT\\\\AA_103_0_0_0_NEPAL_FLAG",
		"NEPAL_ENVIROMENT\\\\AA_101_0_0_0_NEPAL_FLAGS",
		"NEPAL_ENVIROMENT\\\\AA_100_0_0_0_NEPAL_HANGBRIDGE",
		"NEPAL_ENVIROMENT\\\\AA_105_0_0_0_NEPAL_HAY",
		"NEPAL_ENVIROMENT\\\\AA_109_0_0_0_NEPAL_KIOSK",
		"NEPAL_ENVIROMENT\\\\AA_110_0_0_0_NEPAL_STONES",
		"NEPAL_ENVIROMENT\\\\AA_102_0_0_0_NEPAL_WALL",
		"NEPAL_ENVIROMENT\\\\AA_104_0_0_0_NEPAL_WOOD"
	};
	private static int[] nepalEnvironmentIds = {107, 108, 106, 103, 101, 100, 105, 109, 110, 102, 104};
	private static String[] nepalTransparentPaths = {
		"NEPAL_TRANS\\\\AA_102_1_0_0_NEPAL_AUTUMN_TREE",
		"NEPAL_TRANS\\\\AA_101_1_0_0_NEPAL_SUMMER_TREE",
		"NEPAL_TRANS\\\\AA_100_1_0_0_NEPAL_WINTER_TREE",
		"NEPAL_TRANS\\\\AA_104_1_0_0_NEPAL_HORSE",
		"NEPAL_TRANS\\\\AA_105_1_0_0_NEPAL_MONK1",
		"NEPAL_TRANS\\\\AA_106_1_0_0_NEPAL_MONK2",
		"NEPAL_TRANS\\\\AA_107_1_0_0_NEPAL_MONK3",
		"NEPAL_TRANS\\\\AA_103_1_0_0_NEPAL_YAK"
	};
	/**
	 * Transparent set, so each wrapper gets user ID -1.
	 */
	private static int[] nepalTransparentIds = {102, 101, 100, 104, 105, 106, 107, 103};
	// Case 1: India assets.
	private static String[] indiaTrackPaths = {
		"INDIA_TRACKS\\\\AA_101_0_1_500_COM_LONG_JUNGLE",
		"INDIA_TRACKS\\\\AA_107_0_1_500_COM_LONG_JUNGLE1",
		"INDIA_TRACKS\\\\AA_105_0_1_504_COM_MEDIUM_JUNGLE",
		"INDIA_TRACKS\\\\AA_106_0_1_505_COM_SHORT_JUNGLE",
		"INDIA_TRACKS\\\\AA_100_0_1_506_COM_INDIA_BRIDGE",
		"INDIA_TRACKS\\\\AA_102_0_1_501_COM_CU30_JUNGLE",
		"INDIA_TRACKS\\\\AA_103_0_1_502_COM_CU60_JUNGLE",
		"INDIA_TRACKS\\\\AA_104_0_1_503_COM_CU90_JUNGLE"
	};
	/**
	 * Same layout as the Australia track arrays, paired with indiaTrackUserIds.
	 */
	private static int[] indiaTrackIds = {500, 500, 504, 505, 506, 501, 502, 503};
	private static int[] indiaTrackUserIds = {101, 107, 105, 106, 100, 102, 103, 104};
	private static String[] indiaBuildingPaths = {
		"INDIA_BUILDINGS\\\\AA_100_0_0_0_INDIA_COTTAGE1",
		"INDIA_BUILDINGS\\\\AA_101_0_0_0_INDIA_STUPA",
		"INDIA_BUILDINGS\\\\AA_103_0_0_0_INDIA_SHED",
		"INDIA_BUILDINGS\\\\AA_105_0_0_0_INDIA_BUILDING2",
		"INDIA_BUILDINGS\\\\AA_106_0_0_0_INDIA_COTTAGE2"
	};
	private static int[] indiaBuildingIds = {100, 101, 103, 105, 106};
	private static String[] indiaEnvironmentPaths = {
		"INDIA_ENVIROMENT\\\\AA_100_0_0_0_INDIA_FLAGS",
		"INDIA_ENVIROMENT\\\\AA_101_0_0_0_INDIA_WALL",
		"INDIA_ENVIROMENT\\\\AA_102_0_0_0_INDIA_FLAG",
		"INDIA_ENVIROMENT\\\\AA_103_0_0_0_INDIA_ELECTR_POLE",
		"INDIA_ENVIROMENT\\\\AA_104_0_0_0_INDIA_STONES",
		"INDIA_ENVIROMENT\\\\AA_105_0_0_0_INDIA_STOP",
		"INDIA_ENVIROMENT\\\\AA_106_0_0_0_INDIA_WATER",
		"INDIA_ENVIROMENT\\\\AA_107_0_0_0_INDIA_BARREL"
	};
	private static int[] indiaEnvironmentIds = {100, 101, 102, 103, 104, 105, 106, 107};
	private static String[] indiaTransparentPaths = {
		"INDIA_TRANS\\\\AA_100_1_0_0_INDIA_PALM",
		"INDIA_TRANS\\\\AA_101_1_0_0_INDIA_TREE",
		"INDIA_TRANS\\\\AA_102_1_0_0_INDIA_TROPICAL1",
		"INDIA_TRANS\\\\AA_103_1_0_0_INDIA_TROPICAL2",
		"INDIA_TRANS\\\\AA_104_1_0_0_INDIA_TROPICAL3"
	};
	private static int[] indiaTransparentIds = {100, 101, 102, 103, 104};
	// Case 3: Common assets.
	private static String[] commonPaths = {
		"COMMON\\\\AA_100_0_0_0_COMMON_START",
		"COMMON\\\\AA_101_0_0_0_COMMON_CHECK",
		"COMMON\\\\AA_102_0_0_0_COMMON_END",
		"COMMON\\\\AA_103_0_0_0_COMMON_BARRIER",
		"COMMON\\\\AA_104_0_0_0_COMMON_BETON",
		"COMMON\\\\AA_105_0_0_0_COMMON_CAR",
		"COMMON\\\\AA_106_0_0_0_COMMON_TENT"
	};
	/**
	 * In loadSet, ID 101 gets wrapper user ID -2, and the others keep the default.
	 */
	private static int[] commonIds = {100, 101, 102, 103, 104, 105, 106};
	// Internal utility usage.
	private static char[] nameBufferA = new char[100];
	/**
	 * These scratch buffers are shared by findNode and findNodeBytes, together with nameBufferA.
	 * Their 100-character size caps the length of the names they can compare.
	 */
	private static char[] nameBufferB = new char[100];
	/**
	 * Distance each lane point is shifted along z from its marker: subtracted for the left lane
	 * and added for the right.
	 */
	private static float laneOffset = 0.7f;

	public static Image2 lineImage = null;
	public static Image2 footerImage = null;
	public static Image2 selectMarkImage = null;
	public static Image2 menuRedSquareImage = null;
	public static Image2 menuWhiteSquareImage = null;
	public static Image2 headerImage = null;
	public static Image2 selectButtonImage = null;
	public static Image2 carSelectBarImage = null;
	public static Image2 menuBackgroundImage = null;
	public static Image2 lightImage = null;
	public static Image2D backgroundImage = null;
	
	
	public static Image2 sbBackImage = null;
	public static Image2 sbBackSelImage = null;
	public static Image2 sbOkImage = null;
	public static Image2 sbOkSelImage = null;
	public static Image2 sbCancelImage = null;
	public static Image2 sbCancelSelImage = null;
	public static Image2 sbPauseImage = null;
	public static Image2 sbPauseSelImage = null;
	/**
	 * Index 0 is loaded from the gold file, 1 from silver and 2 from bronze.
	 */
	public static Image2[] medalImages = new Image2[3];
	public static Image2 keyboardImage = null;
	public static Image2 keyboardSelImage = null;
	
	public static Image2 scrollDownImage = null;
	public static Image2 scrollUpImage = null;
	public static Image2 scrollDownWImage = null;
	public static Image2 scrollUpWImage = null;
	public static Image2 scrollLeftImage = null;
	public static Image2 scrollRightImage = null;
	public static Image2 scrollLeftWImage = null;
	public static Image2 scrollRightWImage = null;
	public static Image2 scrollUpMenuImage = null;
	public static Image2 scrollUpMenuWImage = null;
	public static Image2 scrollDownMenuImage = null;
	public static Image2 scrollDownMenuWImage = null;
	
	
	public static Image2 spareImage = null;
	public static Image2[] fillerImages = new Image2[9];
	public static Image2[] carSettingsVerticalImages = null;
	public static Image2[] carSettingsRectImages = null;
	public static Image2D smokeParticleImage = null; 
	public static Image2 greenLightsImage = null;
	public static Image2 redLightsImage = null;
	public static Image2 doubleFlagImage = null;
	public static Image2D blankImage = null;
	
	public static Image2[] achievementImages = new Image2[2];
	public static Image2 achievementBgImage = null;
	public static Image2 raceGradientImage = null;
	public static Image2 weatherGradientImage = null;
	public static Image2 alarmClockImage = null;
	public static Image2[] touchLeftImages = new Image2[2];
	public static Image2[] touchRightImages = new Image2[2];
	public static Image2[] touchBrakeImages = new Image2[2];
	public static Image2[] touchAccelImages = new Image2[2];
	
	public static Image2[] hudButtonImages = new Image2[8];
	
	public static Image2 redTimeImage = null;
	public static Image2 greenTimeImage = null;
	
	/**
	 * Wraps each listed node in its own Group and stores it in nodeEntries under names[i]; it also
	 * stores userIds[i] - 500 in nodeIds under the same name. loadSet passes the 100-range numbers
	 * as ids and the 500-range ones as userIds. For Australia index 5, that means node 102 is
	 * found and 501 - 500 = 1 is stored. Any exception propagates to loadSet, and entries added
	 * before it stay in place.
	 */
	private static void loadTracks(String fileName, String[] names, int[] ids,
	                               int[] userIds) throws java.io.IOException
	{
		World world = (World)Loader.load(fileName)[0];
		for (int i = 0; i < names.length; i++)
		{
			Group group = new Group();
			Node node = (Node)world.find(ids[i]);
			// The node has to leave the World first, because an M3G node can have only one parent
			// and Group.addChild rejects a node that still has one.
			world.removeChild(node);
			group.addChild(node);
			nodeEntries.addElement(new LabeledValue(group, names[i]));
			nodeIds.addElement
			(new LabeledValue(new Integer(userIds[i] - 500), names[i]));
		}
	}
	
	/**
	 * Uses the same detach-and-wrap steps as loadTracks but adds nothing to nodeIds, so
	 * getIdByName returns -1 for these names. loadSet passes true only for the transparent sets,
	 * which tags their wrappers with user ID -1.
	 */
	private static void loadBuildings(String fileName, String[] names, 
                                      int[] ids, boolean markAsDrawn) throws java.io.IOException
	{
		World world = (World)Loader.load(fileName)[0];
		for (int i = 0; i < names.length; i++)
		{
			Group group = new Group();
			Node node = (Node)world.find(ids[i]);
			world.removeChild(node);
			group.addChild(node);
			if (markAsDrawn)
			{
				group.setUserID(-1);
			}
			nodeEntries.addElement(new LabeledValue(group, names[i]));
		}
	}
	
	/**
	 * Wraps each icon node like loadBuildings and tags the wrapper with the icon's user ID plus
	 * 600, so icon 100 becomes 700 and icon 104 becomes 704.
	 */
	private static void loadIcons(String fileName, String[] names, int[] ids) throws java.io.IOException
	{
		World world = (World)Loader.load(fileName)[0];
		for (int i = 0; i < names.length; i++)
		{
			Group group = new Group();
			Node node = (Node)world.find(ids[i]);
			world.removeChild(node);
			group.addChild(node);
			group.setUserID(ids[i] + 600);
			nodeEntries.addElement(new LabeledValue(group, names[i]));
		}
	}
	
	// Loads one asset set: 0 Australia, 1 India, 2 Nepal,
	// 3 common objects followed by track icons, 4 track icons only.
	private static boolean loadSet(int which)
	{
		// An exception from any load, find or cast makes the method return false, and groups added
		// before it stay in nodeEntries. A value outside 0 to 4 matches no case and returns true
		// without loading anything.
		try
		{
			World world;
			Node node;
			switch (which)
			{
				case 0:
				{
					loadTracks("/australia_tracks.m3g", australiaTrackPaths, australiaTrackUserIds, australiaTrackIds);
					loadBuildings("/australia_buildings.m3g", australiaBuildingPaths, australiaBuildingIds, false);
					loadBuildings("/australia_transparents.m3g", australiaTransparentPaths, australiaTransparentIds, true);
					loadBuildings("/australia_environment.m3g", australiaEnvironmentPaths, australiaEnvironmentIds, false);
				} break;
				case 1:
				{
					loadTracks("/india_tracks.m3g", indiaTrackPaths, indiaTrackUserIds, indiaTrackIds);
					loadBuildings("/india_buildings.m3g", indiaBuildingPaths, indiaBuildingIds, false);
					loadBuildings("/india_transparents.m3g", indiaTransparentPaths, indiaTransparentIds, true);
					loadBuildings("/india_environment.m3g", indiaEnvironmentPaths, indiaEnvironmentIds, false);
				} break;
				case 2:
				{
					loadTracks("/nepal_tracks.m3g", nepalTrackPaths, nepalTrackUserIds, nepalTrackIds);
					loadBuildings("/nepal_buildings.m3g", nepalBuildingPaths, nepalBuildingIds, false);
					loadBuildings("/nepal_transparents.m3g", nepalTransparentPaths, nepalTransparentIds, true);
					loadBuildings("/nepal_environment.m3g", nepalEnvironmentPaths, nepalEnvironmentIds, false);
				} break;
				case 3:
				{
					// Loaded inline with the same detach-and-wrap steps as loadBuildings, except
					// that the wrapper for ID 101 is tagged -2.
					world = (World)Loader.load("/common.m3g")[0];
					for (int i = 0; i < commonPaths.length; i++)
					{
						Group group = new Group();
						node = (Node)world.find(commonIds[i]);
						world.removeChild(node);
						group.addChild(node);
						if (commonIds[i] == 101) group.setUserID(-2);
						nodeEntries.addElement(new LabeledValue(group, commonPaths[i]));
					}
				}
				case 4:
				{
					loadIcons("/trackIcons.m3g", trackIconPaths, trackIconIds);
				} break;
			}
		}
		catch (Exception e)
		{
			return false;
		}
		return true;
	}
	
	/**
	 * Always returns true, because each load step here is wrapped in a try that swallows its
	 * exception. A failed file leaves the matching lanes, nodeEntries groups or kart slots empty
	 * or null.
	 */
	private static boolean loadBandsAndKarts()
	{
		World world = null;
		try
		{
			// If bands.m3g fails to load, world stays null, and each collectLanePoints call
			// catches the resulting exception and leaves its lane vectors empty.
			world = (World)Loader.load("/bands.m3g")[0];
		}
		catch (Exception e)
		{}
		// Fresh lane vectors replace any from an earlier call, but nodeEntries and nodeIds are not
		// reset, so a second call appends another copy of every model entry.
		leftLanes = new Vector();
		rightLanes = new Vector();
		Vector lLane = new Vector();
		Vector rLane = new Vector();
		// Lane index k holds the points of band group 500 + k for k from 0 to 5. Index 6 reads
		// group 500 again, so it gets its own copy of the same points as index 0.
		collectLanePoints(world, 500, lLane, rLane);
		leftLanes.addElement(lLane);
		rightLanes.addElement(rLane);
		lLane = new Vector();
		rLane = new Vector();
		collectLanePoints(world, 501, lLane, rLane);
		leftLanes.addElement(lLane);
		rightLanes.addElement(rLane);
		lLane = new Vector();
		rLane = new Vector();
		collectLanePoints(world, 502, lLane, rLane);
		leftLanes.addElement(lLane);
		rightLanes.addElement(rLane);
		lLane = new Vector();
		rLane = new Vector();
		collectLanePoints(world, 503, lLane, rLane);
		leftLanes.addElement(lLane);
		rightLanes.addElement(rLane);
		lLane = new Vector();
		rLane = new Vector();
		collectLanePoints(world, 504, lLane, rLane);
		leftLanes.addElement(lLane);
		rightLanes.addElement(rLane);
		lLane = new Vector();
		rLane = new Vector();
		collectLanePoints(world, 505, lLane, rLane);
		leftLanes.addElement(lLane);
		rightLanes.addElement(rLane);
		lLane = new Vector();
		rLane = new Vector();
		collectLanePoints(world, 500, lLane, rLane);
		leftLanes.addElement(lLane);
		rightLanes.addElement(rLane);
		try
		{
			loadSet(0);
			loadSet(1);
			loadSet(2);
			loadSet(3);
			// Set 3 already loaded the icons by falling through, so this call adds a second group
			// for each icon name; findNodeBytes returns the first one added.
			loadSet(4);
		}
		catch (Exception e)
		{}
		try
		{
			// Each slot takes five parts from one hundreds block of user IDs: slot 0 uses 400 to
			// 404, slot 1 the 300s, slot 2 the 200s and slot 3 the 100s. Within a block, x00 fills
			// the body, x01 wheels B, x02 wheels A, x03 the spoiler and x04 the frame.
			Object3D root = Loader.load("/karts.m3g")[0];
			kartBodies[0] = (Node)root.find(400);
			kartFrames[0] = (Node)root.find(404);
			kartWheelsA[0] = (Node)root.find(402);
			kartWheelsB[0] = (Node)root.find(401);
			kartSpoilers[0] = (Node)root.find(403);
			kartBodies[1] = (Node)root.find(300);
			kartFrames[1] = (Node)root.find(304);
			kartWheelsA[1] = (Node)root.find(302);
			kartWheelsB[1] = (Node)root.find(301);
			kartSpoilers[1] = (Node)root.find(303);
			kartBodies[2] = (Node)root.find(200);
			kartFrames[2] = (Node)root.find(204);
			kartWheelsA[2] = (Node)root.find(202);
			kartWheelsB[2] = (Node)root.find(201);
			kartSpoilers[2] = (Node)root.find(203);
			kartBodies[3] = (Node)root.find(100);
			kartFrames[3] = (Node)root.find(104);
			kartWheelsA[3] = (Node)root.find(102);
			kartWheelsB[3] = (Node)root.find(101);
			kartSpoilers[3] = (Node)root.find(103);
			// Lights load in a nested try, so a failure here keeps the kart parts already found.
			// Slot 0 takes ID 103, counting down to 100 for slot 3. If karts.m3g itself fails, the
			// lights are never tried.
			try
			{
				root = Loader.load("/kartsLights.m3g")[0];
				kartLights[0] = (Node)root.find(103);
				kartLights[1] = (Node)root.find(102);
				kartLights[2] = (Node)root.find(101);
				kartLights[3] = (Node)root.find(100);
			}
			catch (Exception e)
			{}
		}
		catch (Exception e)
		{}
		return true;
	}

	/**
	 * Scans namedNodes for an entry whose key has the same length and characters as name, and
	 * returns its value cast to Node. It returns null when nothing matches or the list is empty.
	 * When the lengths differ the char loop still runs, but equals is already false, so the result
	 * does not change. A name or key longer than 100 characters overflows the buffers and throws.
	 */
	public static Node findNode(String name)
	{
		for (int i = 0; i < namedNodes.size(); i++)
		{
			LabeledValue entry = (LabeledValue)namedNodes.elementAt(i);
			boolean equals = entry.key.length() == name.length();
			name.getChars(0, name.length(), nameBufferA, 0);
			entry.key.getChars(0, entry.key.length(), nameBufferB, 0);
			for (int q = 0; q < name.length(); q++)
			{
				if (nameBufferA[q] != nameBufferB[q])
				{
					equals = false;
					break;
				}
			}
			if (equals)
			{
				return (Node)entry.value;
			}
		}
		return null;
	}

	/**
	 * Matches the first len bytes against nodeEntries keys and returns the first matching wrapper
	 * Group, or null. Each byte is compared with a char as a number, so only bytes 0 to 127 can
	 * match. len must not exceed bytes.length or the 100-character buffer.
	 */
	public static Node findNodeBytes(byte[] bytes, int len)
	{
		for (int i = 0; i < nodeEntries.size(); i++)
		{
			LabeledValue entry = (LabeledValue)nodeEntries.elementAt(i);
			boolean equals = entry.key.length() == len;
			entry.key.getChars(0, entry.key.length(), nameBufferB, 0);
			for (int q = 0; q < len; q++)
			{
				if (bytes[q] != nameBufferB[q])
				{
					equals = false;
					break;
				}
			}
			if (equals)
			{
				return (Node)entry.value;
			}
		}
		return null;
	}
	
	/**
	 * Returns the type number loadTracks stored for exactly this path name, or -1 for any name
	 * that is not a track. For example, the Nepal CU90 track was stored with 503 - 500 = 3, and
	 * both LONG pieces of a region give 0.
	 */
	public static int getIdByName(String name)
	{
		for (int i = 0; i < nodeIds.size(); i++)
		{
			LabeledValue entry = (LabeledValue)nodeIds.elementAt(i);
			if (name.compareTo(entry.key) == 0)
			{
				return ((Integer)entry.value).intValue();
			}
		}
		return -1;
	}
	
	/**
	 * Reads marker nodes under band group id. Left markers have user IDs 300, 301 and so on, right
	 * markers 400, 401 and so on, and the two are walked in step by i. Each marker's translation
	 * becomes a point with y set to 0 and z shifted by laneOffset, so a left marker at z = 2 gives
	 * 1.3 and a right one gives 2.7.
	 */
	private static void collectLanePoints(World world, int id, 
	                                      Vector lanePointsLeftLane, 
	                                      Vector lanePointsRightLane)
	{
		try
		{
			// A null world, a missing group or a result that is not a Group throws here, and the
			// catch below swallows it, leaving both vectors as filled so far.
			Group group = (Group)world.find(id);
			// One scratch array serves every getTranslation call; its values are copied into a new
			// Vector3 before the next call overwrites them.
			float[] worldCoords = new float[3];
			for (int i = 0;; i++)
			{
				Node leftLanePoint = (Node)group.find(i + 300);
				if (leftLanePoint != null)
				{
					leftLanePoint.getTranslation(worldCoords);
					lanePointsLeftLane.addElement
					(new Vector3(worldCoords[0], 0, worldCoords[2] - laneOffset));
				}
				Node rightLanePoint = (Node)group.find(i + 400);
				if (rightLanePoint != null)
				{
					rightLanePoint.getTranslation(worldCoords);
					lanePointsRightLane.addElement
					(new Vector3(worldCoords[0], 0, worldCoords[2] + laneOffset));
				}
				// The walk stops at the first i where either marker is missing, after any marker
				// found at that i has been added. With left markers 300 to 302 and right markers
				// 400 to 401, the left lane ends with three points and the right with two.
				if (leftLanePoint == null || rightLanePoint == null)
				{
					break;
				}
			}
		}
		catch (Exception e)
		{}
	}
	
	
	
	/**
	 * Loads the soft-button, selection, menu scroll, background, header, footer and light images
	 * into their fields. It always returns true and does no check of its own on what ImageLoader
	 * returns.
	 */
	public static boolean loadMenuImages()
	{
		sbBackImage = ImageLoader.load("/sb_back.png");
		sbBackSelImage = ImageLoader.load("/sb_back_s.png");
		sbOkImage = ImageLoader.load("/sb_ok.png");
		sbOkSelImage = ImageLoader.load("/sb_ok_s.png");
		sbCancelImage = ImageLoader.load("/sb_cancel.png");
		sbCancelSelImage = ImageLoader.load("/sb_cancel_s.png");
		sbPauseImage = ImageLoader.load("/sb_pause.png");
		sbPauseSelImage = ImageLoader.load("/sb_pause_s.png");
		
		selectMarkImage = ImageLoader.load("/select.png");
		scrollUpMenuImage = ImageLoader.load("/scrollUp.png");
		scrollUpMenuWImage = ImageLoader.load("/scrollUpW.png");
		scrollDownMenuImage = ImageLoader.load("/scrollDown.png");
		scrollDownMenuWImage = ImageLoader.load("/scrollDownW.png");
		menuBackgroundImage = ImageLoader.load("/menu_background.png");
		footerImage = ImageLoader.load("/footerImage.png");
		headerImage = ImageLoader.load("/header.png");
		lightImage = ImageLoader.load("/light.png");
		return true;
	}
	
	/**
	 * Always returns true with no check of its own. Lanes, models and karts are loaded first, then
	 * MenuLoader.initialize and LensFlare.loadFlareImages run before the image loads. Some files,
	 * such as select.png and the scroll arrows, are loaded again here into different fields from
	 * those loadMenuImages fills.
	 */
	public static boolean loadGameImages()
	{
		loadBandsAndKarts();
		MenuLoader.initialize();
		LensFlare.loadFlareImages();
		
		keyboardImage = ImageLoader.load("/keyboard.png");
		keyboardSelImage = ImageLoader.load("/keyboard_a.png");
		
		selectButtonImage = ImageLoader.load("/select.png");
		carSelectBarImage = ImageLoader.load("/car_select_bar.png");
		carSettingsVerticalImages = new Image2[2];
		carSettingsVerticalImages[0] = ImageLoader.load("/car_settings_grey_vertical.png");
		carSettingsVerticalImages[1] = ImageLoader.load("/car_settings_select_vertical.png");
		carSettingsRectImages = new Image2[2];
		carSettingsRectImages[0] = ImageLoader.load("/car_settings_white_rectangle.png");
		carSettingsRectImages[1] = ImageLoader.load("/car_settings_purple_rectangle.png");
		
		scrollUpImage = ImageLoader.load("/scrollUp.png");
		scrollDownImage = ImageLoader.load("/scrollDown.png");
		scrollDownWImage = ImageLoader.load("/scrollDownW.png");
		scrollUpWImage = ImageLoader.load("/scrollUpW.png");
		scrollLeftImage = ImageLoader.load("/scroll_left.png");
		scrollRightImage = ImageLoader.load("/scroll_right.png");
		scrollLeftWImage = ImageLoader.load("/scroll_leftW.png");
		scrollRightWImage = ImageLoader.load("/scroll_rightW.png");
		
		doubleFlagImage = ImageLoader.load("/flag_double.png");
		ImageLoader.load("/flag_single.png");
		greenLightsImage = ImageLoader.load("/green_lights.png");
		redLightsImage = ImageLoader.load("/red_lights.png");
		ImageLoader.load("/lock.png");
		try
		{
			// The smoke image is wrapped as an M3G RGBA Image2D. If loading or wrapping throws,
			// smokeParticleImage keeps its previous value, which is null on the first run.
			smokeParticleImage = new Image2D
			(Image2D.RGBA, ResourceLoader.loadImage("/smoke_particle.png").image);
		}
		catch (Exception e)
		{}
		// Shadow mesh.
		SceneActor.loadShadowMesh();
		MenuLoader.loadResources();
		lineImage = ImageLoader.load("/line.png");
		medalImages[0] = ImageLoader.load("/gold_medal.png");
		medalImages[1] = ImageLoader.load("/silver_medal.png");
		medalImages[2] = ImageLoader.load("/bronze_medal.png");
		menuRedSquareImage = ImageLoader.load("/menu_redSquare.png");
		menuWhiteSquareImage = ImageLoader.load("/menu_whiteSquare.png");
		
		achievementImages[0] = ImageLoader.load("/achievement_gold.png");
		achievementImages[1] = ImageLoader.load("/achievement_grey.png");
		achievementBgImage = ImageLoader.load("/achievement_bg.png");
		
		raceGradientImage = ImageLoader.load("/race_gradient.png");
		weatherGradientImage = ImageLoader.load("/weather_gradient.png");
		alarmClockImage = ImageLoader.load("/alarmClock.png");
		redTimeImage = ImageLoader.load("/redTime.png");
		greenTimeImage = ImageLoader.load("/greenTime.png");
		
		Logger.log(Logger.LOG_INFO, "Loading button image for touch devices");
		// Following the file names, indices 0 to 7 are easy left, easy right, hard left, hard
		// right, turn left, turn right, bridge and jump.
		hudButtonImages[0] = ImageLoader.load("/hud_easy_left.png");
		hudButtonImages[1] = ImageLoader.load("/hud_easy_right.png");
		hudButtonImages[2] = ImageLoader.load("/hud_hard_left.png");
		hudButtonImages[3] = ImageLoader.load("/hud_hard_right.png");
		hudButtonImages[4] = ImageLoader.load("/hud_turn_left.png");
		hudButtonImages[5] = ImageLoader.load("/hud_turn_right.png");
		hudButtonImages[6] = ImageLoader.load("/hud_bridge.png");
		hudButtonImages[7] = ImageLoader.load("/hud_jump.png");
		
		// Both slots of each touch array load the same file, so index 0 and index 1 get separately
		// loaded copies of one picture.
		touchLeftImages[0] = ImageLoader.load("/Touch_left.png");
		touchLeftImages[1] = ImageLoader.load("/Touch_left.png");
		touchRightImages[0] = ImageLoader.load("/Touch_right.png");
		touchRightImages[1] = ImageLoader.load("/Touch_right.png");
		touchBrakeImages[0] = ImageLoader.load("/Touch_Brake.png");
		touchBrakeImages[1] = ImageLoader.load("/Touch_Brake.png");
		touchAccelImages[0] = ImageLoader.load("/Touch_accel.png");
		touchAccelImages[1] = ImageLoader.load("/Touch_accel.png");
		return true;
	}

}
