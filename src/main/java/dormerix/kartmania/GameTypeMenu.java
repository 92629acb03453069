/*
 * Menu showing the reset-game-data text: confirming in mode 1 clears player data and race progress
 * and opens player editing, any other mode opens the localization screen, and back returns to the
 * game mode screen.
 */
package dormerix.kartmania;

import dormerix.ui.Navigator;
import dormerix.ui.TextItem;

public final class GameTypeMenu extends Menu
{
	/**
	 * The constructor always overwrites this default.
	 */
	private int mode = 1;
	
	public final boolean onBack()
	{
		Navigator.show(new GameMode());
		
		return true;
	}
	
	public final boolean onSelect()
	{
		if (mode == 1)
		{
			PlayerData.initialize();
			EditPlayersScreen.defaultPlayer = Application.strings.get(Localization.language, "EDIT_PLAYERS_DEFAULT_PLAYER");
			RaceScene.resetProgress();
			Navigator.show(new EditPlayersScreen());
		}
		else
		{
			Navigator.show(new Localization());
		}
		
		return true;
	}
	
	public GameTypeMenu(int mode)
	{
		super(Dimens.marginX, Dimens.marginY, Application.screenWidth - Dimens.marginX * 2, Dimens.menuHeight, false);
		this.mode = mode;
		
		initLayout();
		setText(Application.strings.get(Localization.language, "RESET_GAME_DATA"));
		
		setSoftButtons(GameAssets.sbOkImage, GameAssets.sbOkSelImage, GameAssets.sbBackImage, GameAssets.sbBackSelImage);
	
		setHeader(new TextItem(Application.strings.get(Localization.language, "GAME_TYPE_CHAMPIONSHIPS")));
	}
}
