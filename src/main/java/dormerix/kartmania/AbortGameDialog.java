/*
 * Confirmation dialog that asks whether to abort the current game, with Yes and No soft buttons.
 * Its two handlers lead to different places: onSelect opens a new menu screen, while onBack leaves
 * the race and returns to the menu through the application.
 */
package dormerix.kartmania;

public final class AbortGameDialog extends Menu {

	public AbortGameDialog() {
		super(Dimens.marginX, Dimens.marginY, Application.screenWidth - 2*Dimens.marginX, Dimens.menuHeight, false);

		initLayout();

		setHeader(new dormerix.ui.TextItem(Application.strings.get(Localization.language, "ABORT_GAME_HEADER")));
		setText(Application.strings.get(Localization.language, "ABORT_GAME_TEXT"));
		
		setSoftButtonsWithLabels(
				GameAssets.sbOkImage, 
				GameAssets.sbOkSelImage, 
				Application.strings.get(Localization.language, "ID_YES"),
				GameAssets.sbCancelImage, 
				GameAssets.sbCancelSelImage, 
				Application.strings.get(Localization.language, "ID_NO"));
	}

	public final boolean onSelect() {
		dormerix.ui.Navigator.show(new MenuScreen());
		return true;
	}

	public final boolean onBack() {
		if ( GameMode.current == 3 )
			RaceScene.saveGame();
		
		Application.getRaceScene().pause();
		
		// The navigator is cleared of this dialog before the application switches back to the
		// menu.
		dormerix.ui.Navigator.show(null);
		Application.getInstance().returnToMenu();

		return true;
	}
}
