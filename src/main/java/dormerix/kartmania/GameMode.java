/*
 * The menu items are added in a different order from the mode numbers. onItemSelected maps each
 * index to a mode: 0 is championship (mode 3) through GameTypeMenu, 1 is quick race (mode 1) and 2
 * is time trial (mode 5), both started at once. 3 and 4 open the results screens. 5 continues a
 * saved championship.
 */
package dormerix.kartmania;

import dormerix.ui.Navigator;

// The game mode menu; GameMode.current is the mode of the race:
// 1 quick race, 2 tutorial, 3 championship, 5 time trial.
public final class GameMode extends ImageBackdropMenu {
	public static int current = 1;
	/**
	 * Read once when the menu is built; the Continue item exists, as index 5, only when this was
	 * true.
	 */
	private boolean canContinue = RaceScene.hasSavedGame();

	public GameMode() {
		addItem(Application.strings.get(Localization.language, "GAME_MODE_CHAMPIONSHIP"));
		addItem(Application.strings.get(Localization.language, "GAME_MODE_QUICK_RACE"));
		addItem(Application.strings.get(Localization.language, "GAME_MODE_TIME_TRIAL"));
		addItem(Application.strings.get(Localization.language, "ID_BEST_RESULTS"));
		addItem(Application.strings.get(Localization.language, "WORLD_CUP_WALLOFFAME"));
		if (canContinue) {
			addItem(Application.strings.get(Localization.language, "GAME_MODE_CONTINUE"));
		}
		setHeader(new dormerix.ui.TextItem(Application.strings.get(Localization.language, "GAME_MODE_HEADER")));
		setSoftButtonsWithLabels(GameAssets.sbOkImage, GameAssets.sbOkSelImage, Application.strings.get(Localization.language, "SOFT_BUTTON_SELECT"), GameAssets.sbBackImage, GameAssets.sbBackSelImage, Application.strings.get(Localization.language, "SOFT_BUTTON_BACK"));
	}

	public final void onItemSelected(int index) {
		switch (index) {
			case 0:
				current = 3;
				// A championship goes through the type choice first instead of starting a race
				// here.
				Navigator.show(new GameTypeMenu(1));
				return;
			case 1:
				current = 1;
				Application.getInstance().startGame();
				return;
			case 2:
				current = 5;
				Application.getInstance().startGame();
				return;
			case 3:
				Navigator.show(new BestResultsScreen());
				return;
			case 4:
				Navigator.show(new WorldCupMenu());
				return;
			case 5:
				current = 3;
				// loadGame runs before raceMode is read, so the level is the series race held once
				// the save is loaded.
				RaceScene.loadGame();
				RaceScene.levelIndex = PlayerData.raceMode;
				Application.getInstance().startGame();
				return;
		}
	}

	public final boolean onBack() {
		Navigator.show(new MainMenu());
		return true;
	}
}
