/*
 * Lists two wall-of-fame entries, achievements and medals, under a localized header; selecting one
 * opens its screen through Navigator, and Back returns to the game-mode screen.
 */
package dormerix.kartmania;

import dormerix.ui.Navigator;

public final class WorldCupMenu extends ImageBackdropMenu
{
	public WorldCupMenu()
	{
		addItem(Application.strings.get(Localization.language, "WORLD_CUP_ACHIEVEMENTS"));
		addItem(Application.strings.get(Localization.language, "WORLD_CUP_MEDALS"));
		setSoftButtonsWithLabels(
			GameAssets.sbOkImage, GameAssets.sbOkSelImage, Application.strings.get(Localization.language, "SOFT_BUTTON_SELECT"), GameAssets.sbBackImage, GameAssets.sbBackSelImage,
			Application.strings.get(Localization.language, "SOFT_BUTTON_BACK"));
		setHeader(new dormerix.ui.TextItem(Application.strings.get(Localization.language, "WORLD_CUP_WALLOFFAME")));
	}
	
	public final void onItemSelected(int index)
	{
		// Indexes follow the addItem order, 0 for achievements and 1 for medals; any other index
		// does nothing.
		switch (index)
		{
			case 0:
				Navigator.show(new AchievementsScreen());
				return;
			case 1:
				Navigator.show(new WorldCupScreen());
				return;
		}
	}
	
	public final boolean onBack()
	{
		Navigator.show(new GameMode());
		return true;
	}
}
