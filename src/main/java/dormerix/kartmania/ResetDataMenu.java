package dormerix.kartmania;

import javax.microedition.rms.RecordStore;

import dormerix.b.Navigator;
import dormerix.b.TextItem;

public final class ResetDataMenu extends Menu
{
	public final boolean onBack()
	{
		Navigator.push(new Localization());
		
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
		Application.records.clear();
		AchievementsScreen.reset();
		Navigator.push(new Localization());
		
		return true;
	}
	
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
		
		init();
		
		addItem(new TextItem(Application.text.get(Localization.table, "OPTIONS_RESETAPP_DATA")));
		addItem(Application.text.get(Localization.table, "RESET_APPLICATION_TB"));
		
		setButtons(GameAssets.panelLeft, GameAssets.panelRight, Application.text.get(Localization.table, "ID_YES"), GameAssets.buttonImage, GameAssets.buttonImageSelected, Application.text.get(Localization.table, "ID_NO"));
	}
}
