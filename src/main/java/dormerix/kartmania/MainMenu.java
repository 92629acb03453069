/*
 * The main menu stores itself in Application.menuState, and the next main menu built opens on the
 * item that one had selected. Play opens the mode menu and options opens Localization. Tutorial
 * sets the tutorial mode before its loading screen. Exit takes the same path as the back soft key.
 */
package dormerix.kartmania;

import dormerix.ui.Navigator;

// The main menu: play, tutorial, options, credits, exit.
public final class MainMenu extends ImageBackdropMenu {
	public MainMenu() {
		addItem(Application.strings.get(Localization.language, "MAIN_MENU_PLAY"));
		addItem(Application.strings.get(Localization.language, "MAIN_MENU_OPTIONS"));
		addItem(Application.strings.get(Localization.language, "MAIN_MENU_CREDITS"));
		addItem(Application.strings.get(Localization.language, "MAIN_MENU_TUTORIAL"));
		addItem(Application.strings.get(Localization.language, "MAIN_MENU_EXIT"));
		setHeader(new dormerix.ui.TextItem(Application.strings.get(Localization.language, "GAME_TITLE")));
		setSoftButtonsWithLabels(GameAssets.sbOkImage, GameAssets.sbOkSelImage, Application.strings.get(Localization.language, "SOFT_BUTTON_SELECT"), GameAssets.sbBackImage, GameAssets.sbBackSelImage, Application.strings.get(Localization.language, "MAIN_MENU_EXIT"));
		// On the first build menuState is null and the default selection stays.
		if (Application.menuState != null) {
			setSelection(Application.menuState.getSelection());
		}
		Application.menuState = this;
	}

	public final void onItemSelected(int index) {
		switch (index) {
			case 0:
				Navigator.show(new GameMode());
				return;
			case 1:
				Navigator.show(new Localization());
				return;
			case 2:
				Navigator.show(new CreditsScreen());
				return;
			case 3:
				// Application.startGame later forces level 0 when tutorialActive is 1 and the mode
				// is 2, so both must be set here.
				GameMode.current = 2;
				TutorialDialog.tutorialActive = 1;
				Navigator.show(new LoadingTutorialScreen());
				return;
			case 4:
				onBack();
				return;
		}
	}

	// Leaving the trial offers the full game first.
	public final boolean onBack() {
		// The cast gives the conditional a common Navigator type; in the trial, BuyFullDialog
		// stands before the exit question.
		Navigator.show(Application.demoVersion ? (Navigator) new BuyFullDialog() : new ExitMenu());
		return true;
	}
}
