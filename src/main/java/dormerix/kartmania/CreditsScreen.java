package dormerix.kartmania;

import dormerix.b.Navigator;
import dormerix.b.TextItem;

public final class CreditsScreen extends Menu
{	
	public final boolean onBack()
	{
		Navigator.push(new MainMenu());
		
		return true;
	}
	
	public final boolean onSelect()
	{
		return false;
	}
	
	public CreditsScreen()
	{
		super(Dimens.marginX, Dimens.marginY, Application.screenWidth - Dimens.marginX * 2, Dimens.menuHeight, true);
		
		init();
		
		addItem(new TextItem(Application.text.get(Localization.table, "ID_CREDITS")));
		addItem(Application.text.get(Localization.table, "GAME_TITLE") + Application.formatter.format("++") + Application.text.get(Localization.table, "GAME_VERSION") + Application.formatter.format(Application.version) + Application.formatter.format("++") + Application.text.get(Localization.table, "ID_CREDITS_TEXT"));
		
		setFrame(null, null, GameAssets.softKeyLeft, GameAssets.softKeyRight);
	}
}
