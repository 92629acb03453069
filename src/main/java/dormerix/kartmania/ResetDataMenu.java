/*
 * Asks the player to confirm wiping saved data. Yes deletes five named record stores, clears
 * player data, resets localization and achievements, reloads best results, then opens the
 * Localization screen. No opens that screen without changing anything.
 */
package dormerix.kartmania;

import javax.microedition.rms.RecordStore;

import dormerix.ui.Navigator;
import dormerix.ui.TextItem;

public final class ResetDataMenu extends Menu
{
	public final boolean onBack()
	{
		Navigator.show(new Localization());
		
		return true;
	}
	
	public final boolean onSelect()
	{
		deleteRecord("BestResults");

		deleteRecord("Configuration");
		
		deleteRecord("Replays");
		deleteRecord("GameState");
		
		deleteRecord("Achievements");

		PlayerData.clearAll();
		
		Localization.reset();
		Application.bestResults.reload();
		AchievementsScreen.reset();
		Navigator.show(new Localization());
		
		return true;
	}
	
	/**
	 * Any exception is swallowed, such as a store that was never created. This way one failed
	 * deletion does not stop the remaining deletions and resets in onSelect.
	 */
	private static void deleteRecord(String name)
	{
		try
		{
			RecordStore.deleteRecordStore(name);
		}
		catch (Exception ignore)
		{
		}
	}
	
	public ResetDataMenu()
	{
		super(Dimens.marginX, Dimens.marginY, Application.screenWidth - Dimens.marginX * 2, Dimens.menuHeight, false);
		
		initLayout();
		
		setHeader(new TextItem(Application.strings.get(Localization.language, "OPTIONS_RESETAPP_DATA")));
		setText(Application.strings.get(Localization.language, "RESET_APPLICATION_TB"));
		
		setSoftButtonsWithLabels(GameAssets.sbOkImage, GameAssets.sbOkSelImage, Application.strings.get(Localization.language, "ID_YES"), GameAssets.sbCancelImage, GameAssets.sbCancelSelImage, Application.strings.get(Localization.language, "ID_NO"));
	}
}
