/*
 * Shows a localized upsell dialog whose OK opens the upsell link through the platform; Back, a
 * failed request or a request that needs no exit all return to the main menu.
 */
package dormerix.kartmania;

import javax.microedition.midlet.MIDlet;

import dormerix.ui.Navigator;

public final class UpsellDialog extends Menu
{
	public UpsellDialog()
	{
		super(Dimens.marginX, Dimens.marginY, Application.screenWidth - 2 * Dimens.marginX, Dimens.menuHeight, false);
		initLayout();
		setText(Application.strings.get(Localization.language, "ID_UPSELL_GAME_TEXT"));
		setHeader(new dormerix.ui.TextItem(Application.strings.get(Localization.language, "ID_UPSELL_GAME")));
		setSoftButtons(GameAssets.sbOkImage, GameAssets.sbOkSelImage, GameAssets.sbCancelImage, GameAssets.sbCancelSelImage);
	}
	
	public final boolean onBack()
	{
		Navigator.show(new MainMenu());
		return true;
	}
	
	public final boolean onSelect()
	{
		try
		{
			// A true result means the MIDlet must exit before the link opens, so it is destroyed
			// and false is returned instead of true.
			if (((MIDlet) Application.midlet).platformRequest(Application.upsellUrl))
			{
				((MIDlet) Application.midlet).notifyDestroyed();
				return false;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		Navigator.show(new MainMenu());
		return true;
	}
}
