/*
 * Builds a read-only credits page: the constructor fills the header and body from localized
 * strings plus the application version, and shows only a back soft button. Backing out opens a new
 * main menu.
 */
package dormerix.kartmania;

import dormerix.ui.Navigator;
import dormerix.ui.TextItem;

public final class CreditsScreen extends Menu
{	
	public final boolean onBack()
	{
		Navigator.show(new MainMenu());
		
		return true;
	}
	
	/**
	 * Selection is not handled here and returns false, unlike onBack, which navigates and returns
	 * true.
	 */
	public final boolean onSelect()
	{
		return false;
	}
	
	public CreditsScreen()
	{
		super(Dimens.marginX, Dimens.marginY, Application.screenWidth - Dimens.marginX * 2, Dimens.menuHeight, true);
		
		initLayout();
		
		setHeader(new TextItem(Application.strings.get(Localization.language, "ID_CREDITS")));
		setText(Application.strings.get(Localization.language, "GAME_TITLE") + Application.font.format("++") + Application.strings.get(Localization.language, "GAME_VERSION") + Application.font.format(Application.version) + Application.font.format("++") + Application.strings.get(Localization.language, "ID_CREDITS_TEXT"));
		
		setSoftButtons(null, null, GameAssets.sbBackImage, GameAssets.sbBackSelImage);
	}
}
