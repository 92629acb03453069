package dormerix.kartmania;

import dormerix.b.Navigator;
import dormerix.b.TextItem;

public final class GameTypeMenu extends Menu
{
	private int mode = 1;
	
	public final boolean onBack()
	{
		Navigator.push(new GameMode());
		
		return true;
	}
	
	public final boolean onSelect()
	{
		if (mode == 1)
		{
			PlayerData.initialize();
			EditPlayersScreen.defaultPlayer = Application.text.get(Localization.table, "EDIT_PLAYERS_DEFAULT_PLAYER");
			RaceScene.resetProgress();
			Navigator.push(new EditPlayersScreen());
		}
		else
		{
			Navigator.push(new Localization());
		}
		
		return true;
	}
	
	public GameTypeMenu(int mode)
	{
		super(Dimens.marginX, Dimens.marginY, Application.screenWidth - Dimens.marginX * 2, Dimens.menuHeight, false);
		
		init();
		addItem(Application.text.get(Localization.table, "RESET_GAME_DATA"));
		
		setFrame(GameAssets.panelLeft, GameAssets.panelRight, GameAssets.softKeyLeft, GameAssets.softKeyRight);
	
		addItem(new TextItem(Application.text.get(Localization.table, "GAME_TYPE_CHAMPIONSHIPS")));
	}
}
