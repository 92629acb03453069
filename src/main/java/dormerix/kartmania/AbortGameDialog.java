package dormerix.kartmania;

public final class AbortGameDialog extends Menu {

	public AbortGameDialog() {
		super(Dimens.marginX, Dimens.marginY, Application.screenWidth - 2*Dimens.marginX, Dimens.menuHeight, false);

		clearItems();

		addItem(new dormerix.ui.TextItem(Application.strings.get(Localization.language, "ABORT_GAME_HEADER")));
		addText(Application.strings.get(Localization.language, "ABORT_GAME_TEXT"));
		
		setSoftKeys(
				GameAssets.leftKeyIcon, 
				GameAssets.leftKeyIconActive, 
				Application.strings.get(Localization.language, "ID_YES"),
				GameAssets.rightKeyIcon, 
				GameAssets.rightKeyIconActive, 
				Application.strings.get(Localization.language, "ID_NO"));
	}

	public final boolean onYes() {
		dormerix.ui.Navigator.setCurrent(new MenuScreen());
		return true;
	}

	public final boolean onNo() {
		if ( GameMode.current == 3 )
			RaceScene.saveGame();
		
		Application.getGame().stop();
		
		dormerix.ui.Navigator.setCurrent(null);
		Application.getInstance().returnToMenu();

		return true;
	}
}
