/*
 * Offers the full game in a localized dialog: OK hands the purchase link to the platform, and Back
 * opens the exit menu.
 */
package dormerix.kartmania;

import javax.microedition.midlet.MIDlet;

import dormerix.ui.Navigator;

public final class BuyFullDialog extends Menu
{
	public BuyFullDialog()
	{
		super(Dimens.marginX, Dimens.marginY, Application.screenWidth - 2 * Dimens.marginX, Dimens.menuHeight, false);
		initLayout();
		setHeader(new dormerix.ui.TextItem(Application.strings.get(Localization.language, "ID_BUY_FULL_HEADER")));
		setText(Application.strings.get(Localization.language, "ID_BUY_FULL_TEXT"));
		setSoftButtons(GameAssets.sbOkImage, GameAssets.sbOkSelImage, GameAssets.sbCancelImage, GameAssets.sbCancelSelImage);
	}
	
	public final boolean onBack()
	{
		Navigator.show(new ExitMenu());
		return true;
	}
	
	public final boolean onSelect()
	{
		try
		{
			// When platformRequest returns true, the MIDlet must close before the link can open,
			// so it is destroyed. A false result or any exception ends on the main menu instead.
			if (((MIDlet) Application.midlet).platformRequest(Application.buyFullUrl))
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
