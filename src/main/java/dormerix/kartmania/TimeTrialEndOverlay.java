package dormerix.kartmania;

import dormerix.ui.Navigator;

// The end of a time trial: the time enters the best results under the
// player's name, the next track opens and the result screen shows.
public final class TimeTrialEndOverlay implements Overlay {
	public final void onEnter() {
		RaceScene.racing = false;
		SceneActor player = RaceScene.getPlayerRacer();
		long time = player.totalTime;
		int level = RaceScene.levelIndex;
		BestResultsStore results = Application.bestResults;
		// Entered under the player's label.
		results.insertScore(level, player.getLabel(), time);
		BestResultsStore.unlockNext(level);
		results.save();
		// Read after the new time went in, so the best may be this run.
		long best = ((ResultEntry) results.tables[level].elementAt(0)).score;
		Navigator.show(new TimeAttackResultScreen(best, time));
	}

	public final void update(float dt) {
	}

	public final void render() {
	}

	public final void onHide() {
	}

	public final void pointerReleased() {
	}
}
