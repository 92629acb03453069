/*
 * Keeps thirteen achievement unlock flags and twelve rows of three counters in static state, saves
 * them in one record store record, and shows them as a paged screen. Game code raises counters
 * through incrementStat and calls unlock or checkAchievements. Each new unlock queues a localized
 * title and text, and showPendingPopup later shows and removes them one at a time, in unlock
 * order. load restores the state and save writes it back, through readState and writeState, which
 * must keep the same field order.
 */
package dormerix.kartmania;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

import dormerix.text.ResourceLoader;
import dormerix.ui.ArrowButton;
import dormerix.ui.Navigator;
import dormerix.ui.TextItem;
import dormerix.graphics.Draw;
import dormerix.graphics.Image2;

/**
 * Only the icon and the wrapped text belong to an instance; counters, flags, queues and the
 * selected page are static, so they outlive each screen and are shared by all of them.
 */
public final class AchievementsScreen extends Screen
{
	public static boolean newGame = true;
	
	public static int count = 0;
	
	/**
	 * Kept in 0..NUM_ACHIEVEMENTS-1 by the paging methods; because it is static, reopening the
	 * screen shows the last viewed page.
	 */
	private static int selected = 0;
	private Image2 icon;
	private Vector lines;

	/**
	 * Parallel queues: element k of each comes from the same unlock, so both are always added to
	 * and removed from together.
	 */
	private static Vector pendingTitles = new Vector();
	private static Vector pendingTexts = new Vector();
	
	/**
	 * Shows at most one popup per call, the oldest, and removes it; returns false when nothing is
	 * queued, so repeated calls drain the queue in unlock order.
	 */
	public static boolean showPendingPopup(boolean checkForDuplicates, Navigator navigator)
	{
		if (pendingTitles.size() > 0)
		{
			Navigator.show(new AchievementScreen(false, navigator, (String)pendingTitles.elementAt(0), (String)pendingTexts.elementAt(0)));
			pendingTitles.removeElementAt(0);
			pendingTexts.removeElementAt(0);
			return true;
		} else
			return false;
	}

	public static int getStat(int index, int stat)
	{
		return stats[index][stat];
	}

	public static void incrementStat(int index, int stat)
	{
		// Stat columns outside 0..2 are ignored, but index must be 0..11 or the array access
		// throws.
		if (stat >= 0 && stat <= 2)
			stats[index][stat]++;
	}

	public static void checkFirstAchievement()
	{
		if (unlocked[0])
			return;

		unlock(0);
	}

	/**
	 * Derives group achievements: every row nonzero in column 0 unlocks 2, rows 4..7 unlock 7,
	 * rows 8..11 unlock 9, and all three columns nonzero everywhere unlock 8. Example: rows 4..7
	 * set but row 9 zero still unlocks 7 and not 9.
	 */
	public final void checkAchievements()
	{
		boolean oneOfEach = true;
		for (int i = 0; i < 12; i++)
			if (stats[i][0] == 0)
			{
				oneOfEach = false;
				break;
			}
		
		if (oneOfEach)
			unlock(2);
		
		boolean all3 = true;
		
		for (int i = 4; i < 8; i++)
			if (stats[i][0] == 0)
				all3 = false;
		
		boolean all4 = true;
		for (int i = 8; i < 12; i++)
			if (stats[i][0] == 0)
				all4 = false;
		
		boolean allMedals = true;
		for (int i = 0; i < 12; i++)
			if (stats[i][0] == 0 || stats[i][1] == 0 || stats[i][2] == 0)
			{
				allMedals = false;
				break;
			}
		
		if (all3)
			unlock(7);
		if (all4)
			unlock(9);
		if (allMedals)
			unlock(8);
		
		// marked directly, without queueing a popup
		if (PlayerData.isUnlocked(1) && PlayerData.isUnlocked(2) && PlayerData.isUnlocked(3))
			if (TutorialDialog.step == 0)
				unlocked[6] = true;
	}
	
	public AchievementsScreen()
	{
		setSoftButtons(null, null, GameAssets.sbBackImage, GameAssets.sbBackSelImage);
		
		setHeader(new TextItem(Application.strings.get(Localization.language, "WORLD_CUP_ACHIEVEMENTS")));
		
		this.loadPage();
		
		// Centres the arrows vertically on the icon row, which paint draws at screenHeight - 155.
		int arrowsY = Application.screenHeight - 80 - 75 - GameAssets.scrollLeftImage.getHeight() / 2;
		// Arrows sit one and a half background widths from the centre: with screenWidth 240 and a
		// 40-pixel background, the right arrow starts at x 180 and the left one at 60 minus the
		// scrollRightW image width.
		int leftX = Application.screenWidth / 2 - 3 * GameAssets.achievementBgImage.getWidth() / 2 - GameAssets.scrollRightWImage.getWidth();
		int rightX = Application.screenWidth / 2 + 3 * GameAssets.achievementBgImage.getWidth() / 2;
		ArrowButton arrowRight = new ArrowButton(rightX, arrowsY, GameAssets.scrollRightImage, GameAssets.scrollRightWImage, rightCommand);
		arrowRight.setListener(this);
		arrowRight.setDirection(1.0F);
		addComponent(arrowRight);
		ArrowButton arrowLeft = new ArrowButton(leftX, arrowsY, GameAssets.scrollLeftImage, GameAssets.scrollLeftWImage, leftCommand);
		arrowLeft.setListener(this);
		arrowLeft.setDirection(-1.0F);
		addComponent(arrowLeft);
	}

	/**
	 * Does nothing during a tutorial step or when the flag is already set. Every adaptable entry
	 * is true, so the condition passes only when GameMode.current is 3.
	 */
	public static void unlock(int index)
	{
		if (TutorialDialog.step != 0)
			return;
		if (!AchievementsScreen.unlocked[index] && ((GameMode.current != 3 && !adaptable[index]) || GameMode.current == 3))
		{

			AchievementsScreen.unlocked[index] = true;

			pendingTitles.addElement(Application.strings.get(Localization.language, achievements[index]));
			pendingTexts.addElement(Application.strings.get(Localization.language, achievementsTitles[index]));
		}


	}

	/**
	 * Indexed like achievements and achievementsTitles.
	 */
	private static boolean unlocked[] = new boolean[AchievementsScreen.NUM_ACHIEVEMENTS];

	private static int stats[][] = new int[12][3];

	/**
	 * Replaces the arrays with fresh zeroed ones; the popup queues, the selected page and
	 * savedD/savedE are left as they are.
	 */
	public static void reset()
	{
		unlocked = new boolean[NUM_ACHIEVEMENTS];

		stats = new int[12][3];
		count = 0;
	}

	public final void paint()
	{
		int i = 0, j = 0, k = 0;

		int y = Application.screenHeight - 80 - 150;
		int bandY = y + GameAssets.headerImage.getHeight();
		
		// band
		int w = GameAssets.headerImage.getWidth();
		
		// Tiles from x 0 through index screenWidth / w, so the last tile may overhang: with width
		// 240 and w 100, tiles start at 0, 100 and 200.
		for (i = 0; i <= Application.screenWidth / w; i++)
		{
			j = i * w;
			Draw.drawImage(GameAssets.headerImage, j, bandY, Graphics.LEFT | Graphics.TOP);
		}
	
		// header
		ResourceLoader.drawText(Application.strings.get(Localization.language, achievementsTitles[selected]), 0, bandY + GameAssets.headerImage.getHeight() / 2, Graphics.LEFT | Graphics.VCENTER, 0);

			
		// icon
		int iconsY = Application.screenHeight - 80 - 75;
		
		Draw.drawImage(GameAssets.achievementBgImage, Application.screenWidth / 2, iconsY, Graphics.HCENTER | Graphics.VCENTER);
		Draw.drawImage(icon, Application.screenWidth / 2, iconsY, Graphics.HCENTER | Graphics.VCENTER);
		
		// text
		int textY = Application.screenHeight - 80 - 37;
		j = Application.font.getHeight();
		Draw.setClip(0, 0, Application.screenWidth, Application.screenHeight);
			
		// Line i is drawn at textY + i * font height, centred horizontally.
		for (i = 0; i < this.lines.size(); i++)
			ResourceLoader.drawText((String)this.lines.elementAt(i), Application.screenWidth / 2, (textY + j * i), Graphics.TOP | Graphics.HCENTER, 2);
	
		k = Application.screenHeight - 60;
		if (!unlocked[selected])
		{
			ResourceLoader.drawText(Application.strings.get(Localization.language, "ID_ACHIEVEMENT_LOCKED"), Application.screenWidth / 2, k, Graphics.HCENTER | Graphics.VCENTER, 0);
		}
	}

	public final boolean onBack()
	{
		Navigator.show(new WorldCupMenu());
		
		return true;
	}

	/**
	 * The base screen gets the key first; paging happens only on release, so holding an arrow
	 * moves one page.
	 */
	public final boolean handleKey(int action, boolean down)
	{
		if (super.handleKey(action, down))
		{
			return true;
		}
		
		if (!down)
		{
			this.clearPressed();
			
			switch (action)
			{
			case leftCommand:
				return previousPage();
			case rightCommand:
				return nextPage();
			}
		}
		return false;
	}
	
	public final boolean previousPage()
	{
		selected--;
		
		// Wraps from the first page to the last, mirroring nextPage.
		if (selected < 0)
			selected = NUM_ACHIEVEMENTS - 1;
		
		loadPage();
		return true;
	}
	
	public final boolean nextPage()
	{
		selected++;
		
		if (selected >= NUM_ACHIEVEMENTS)
			selected = 0;
		
		loadPage();
		return true;
	}

	/**
	 * On any exception, lines and icon keep their previous values. Icon image 0 marks an unlocked
	 * achievement and 1 a locked one.
	 */
	private void loadPage()
	{
		try
		{
			lines = ResourceLoader.splitLines(Application.strings.get(Localization.language, achievements[selected]), "+", Application.screenWidth, 2);
			icon = GameAssets.achievementImages[unlocked[selected] ? 0 : 1];
		}
		catch (Exception ignore)
		{
		}
	}
	
	/**
	 * Returns false only if closing the store fails. A missing store, a missing record 1 or short
	 * data resets all state instead, which also undoes a partial read.
	 */
	public static boolean load()
	{
		ByteArrayInputStream byteArrayInputStream = null;
		DataInputStream inputStream;
		RecordStore rs = null;
		try
		{
			rs = RecordStore.openRecordStore("Achievements", false);
			rs.enumerateRecords(null, null, true);
			byteArrayInputStream = new ByteArrayInputStream(rs.getRecord(1));
			inputStream = new DataInputStream(byteArrayInputStream);
			readState(inputStream);
		}
		catch (Exception e)
		{
			reset();
		}
		try
		{
			if (rs != null)
			{
				rs.closeRecordStore();
			}
		}
		catch (Exception ignored)
		{
			return false;
		}
		return true;
	}

	/**
	 * Builds the whole record in memory, then overwrites record 1 when the store has records or
	 * adds the first record otherwise; store errors are dropped.
	 */
	public static void save()
	{
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		DataOutputStream outputStream = new DataOutputStream(byteArrayOutputStream);
		try
		{
			writeState(outputStream);
		}
		catch (IOException e)
		{
		}

		byte[] b = byteArrayOutputStream.toByteArray();
		try
		{
			RecordStore rs = RecordStore.openRecordStore("Achievements", true);
			try
			{
				if (rs.getNumRecords() != 0)
				{
					rs.setRecord(1, b, 0, b.length);
				}
				else
				{
					rs.addRecord(b, 0, b.length);
				}
			}
			finally
			{
				rs.closeRecordStore();
			}
		}
		catch (RecordStoreException ignored)
		{
			return;
		}
	}

	/**
	 * Layout: NUM_ACHIEVEMENTS booleans, 36 stats ints row by row, then count, savedD and savedE;
	 * writeState must match it field for field.
	 */
	private static void readState(DataInputStream inputStream) throws IOException
	{
		int i = 0;
		for (i = 0; i < NUM_ACHIEVEMENTS; i++)
			unlocked[i] = inputStream.readBoolean();

		for (i = 0; i < 12; i++)
			for (int j = 0; j < 3; j++)
				stats[i][j] = inputStream.readInt();

		AchievementsScreen.count = inputStream.readInt();
		AchievementsScreen.savedD = inputStream.readInt();
		AchievementsScreen.savedE = inputStream.readInt();
	}

	private static int savedD = 0;
	private static int savedE = 0;

	private static void writeState(DataOutputStream outputStream) throws IOException
	{
		int i = 0;
		for (i = 0; i < NUM_ACHIEVEMENTS; i++)
			outputStream.writeBoolean(unlocked[i]);

		for (i = 0; i < 12; i++)
		{
			for (int j = 0; j < 3; j++)
				outputStream.writeInt(stats[i][j]);
		}
		outputStream.writeInt(AchievementsScreen.count);
		outputStream.writeInt(AchievementsScreen.savedD);
		outputStream.writeInt(AchievementsScreen.savedE);
	}

	private static final boolean adaptable[] = {true,     true,     true,     true,    true,     true,      true,    true,		 true,             true,       true,        true,      true,    true};
	private static String[] achievements = {"ACHIEVEMENTS_FULL_RACE_CHAMPION", "ACHIEVEMENTS_FULL_NO_COLLISIONS", "ACHIEVEMENTS_FULL_REAL_CHAMPION", "ACHIEVEMENTS_FULL_GOLD_TROPHY", "ACHIEVEMENTS_FULL_SILVER_TROPHY", "ACHIEVEMENTS_FULL_BRONZE_TROPHY", "ACHIEVEMENTS_FULL_ALL_CARS", "ACHIEVEMENTS_FULL_ALLINWINTER", "ACHIEVEMENTS_FULL_ALLMEDALS", "ACHIEVEMENTS_FULL_ALLDESERT", "ACHIEVEMENTS_FULL_WCTWICE", "ACHIEVEMENTS_FULL_WC3", "ACHIEVEMENTS_FULL_FIRSTRACEWONRAIN"};
	private static String[] achievementsTitles= {"ACHIEVEMENTS_HEADER_RACE_CHAMPION", "ACHIEVEMENTS_HEADER_NO_COLLISIONS", "ACHIEVEMENTS_HEADER_REAL_CHAMPION", "ACHIEVEMENTS_HEADER_GOLD_TROPHY", "ACHIEVEMENTS_HEADER_SILVER_TROPHY", "ACHIEVEMENTS_HEADER_BRONZE_TROPHY", "ACHIEVEMENTS_HEADER_ALL_CARS", "ACHIEVEMENTS_HEADER_ALLINWINTER", "ACHIEVEMENTS_HEADER_ALLMEDALS", "ACHIEVEMENTS_HEADER_ALLDESERT", "ACHIEVEMENTS_HEADER_WCTWICE", "ACHIEVEMENTS_HEADER_WC3", "ACHIEVEMENTS_HEADER_FIRSTRACEWON"};
	private static final int NUM_ACHIEVEMENTS = 13;
}
