/*
 * On entry, gives points in the finish order that EndScreen recorded and counts the player's place
 * toward achievements. Some places, levels and series results unlock things, then achievements and
 * best results are saved. Render lists the standings with their points. A touch either ends the
 * series, deleting the saved game, or saves and starts the next race. lastRace is set in onEnter
 * and read by pointerReleased, so entry must come first.
 */
package dormerix.kartmania;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import dormerix.graphics.Draw;
import dormerix.text.ResourceLoader;

// The end of a championship race: points by finish order, medals and
// achievements, the standings; a touch goes on to the next race.
public final class RaceEndOverlay implements Overlay {
	/**
	 * This is the player's 0-based index in the finish order, so 0 is a win.
	 */
	private int place = 0;
	private boolean lastRace = false;

	public final void onEnter() {
		RaceScene.racing = false;
		EndScreen.record(RaceScene.racers);
		// The labels are collected after record, so awardPoints gets them in the order just
		// recorded.
		Vector names = new Vector();
		for (int i = 0; i < EndScreen.entries.size(); i++) {
			names.addElement(((SceneActor) EndScreen.entries.elementAt(i)).getLabel());
		}
		RaceScene.awardPoints(names);
		SceneActor player = RaceScene.getPlayerRacer();
		place = RaceScene.indexInFinishOrder(player);
		int level = RaceScene.levelIndex;
		AchievementsScreen.incrementStat(level, place);
		if (place == 0) {
			AchievementsScreen.checkFirstAchievement();
			if (RaceScene.hasRain()) {
				AchievementsScreen.unlock(12);
			}
		}
		// This is true for the fourth level of each group of four. For example, level 7 gives 7 %
		// 4 = 3 and unlocks 7 / 4 + 1 = 2.
		if (level % 4 == 3) {
			PlayerData.unlock(level / 4 + 1);
		}
		// For example, with racesInSeries 4 and raceMode 3, 3 + 1 >= 4, so this is the last race.
		lastRace = PlayerData.raceMode + 1 >= PlayerData.racesInSeries;
		if (lastRace) {
			int standing = RaceScene.indexInStandings(player);
			// Standings 0, 1 and 2 unlock achievements 3, 4 and 5.
			if (standing < 3) {
				AchievementsScreen.unlock(3 + standing);
			}
			if (standing == 0) {
				// This counts series won. At two wins 10 is unlocked, and from three wins both
				// checks pass, so 10 and 11 are both unlocked.
				AchievementsScreen.count++;
				if (AchievementsScreen.count >= 2) {
					AchievementsScreen.unlock(10);
				}
				if (AchievementsScreen.count >= 3) {
					AchievementsScreen.unlock(11);
				}
			}
		}
		new AchievementsScreen().checkAchievements();
		AchievementsScreen.save();
		Application.bestResults.save();
		AchievementsScreen.showPendingPopup(false, null);
	}

	public final void update(float dt) {
	}

	public final void render() {
		int lineHeight = Application.font.getHeight();
		int top = 40;
		Draw.setColor(0x202840);
		// The height is one line for the title plus one per racer, with 10 pixels of margin above
		// and below.
		Draw.fillRect(80, top - 10, Application.screenWidth - 160, lineHeight * (RaceScene.standings.size() + 1) + 20);
		ResourceLoader.drawText(Application.strings.get(Localization.language, "ID_STANDINGS"), Application.screenWidth / 2, top, Graphics.HCENTER | Graphics.TOP, 0);
		for (int i = 0; i < RaceScene.standings.size(); i++) {
			SceneActor racer = (SceneActor) RaceScene.standings.elementAt(i);
			int y = top + (i + 1) * lineHeight;
			ResourceLoader.drawText(Application.font.format((i + 1) + ". " + racer.getLabel()), 100, y, Graphics.TOP | Graphics.LEFT, 0);
			ResourceLoader.drawText(Application.font.format(String.valueOf(racer.points)), Application.screenWidth - 100, y, Graphics.TOP | Graphics.RIGHT, 0);
		}
	}

	public final void onHide() {
	}

	// The next race of the series, or the menu after the last one.
	public final void pointerReleased() {
		if (lastRace) {
			RaceScene.deleteSavedGame();
			Application.getInstance().returnToMenu();
			return;
		}
		// The level index is set before saving and starting, so both use the next race's level.
		Application.session.setStage(PlayerData.raceMode + 1);
		RaceScene.levelIndex = PlayerData.raceMode;
		RaceScene.saveGame();
		Application.getInstance().startGame();
	}
}
