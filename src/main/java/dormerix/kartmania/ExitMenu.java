/*
 * The question box spans the screen width less a margin on each side. Yes calls notifyDestroyed,
 * and no or back replaces it with a new main menu.
 */
package dormerix.kartmania;

import dormerix.ui.Navigator;

// The exit question: yes ends the MIDlet, no returns to the main menu.
public final class ExitMenu extends Menu {
	public ExitMenu() {
		super(Dimens.marginX, Dimens.marginY, Application.screenWidth - 2 * Dimens.marginX, Dimens.menuHeight, false);
		setHeader(new dormerix.ui.TextItem(Application.strings.get(Localization.language, "ID_EXIT_HEADER")));
		setText(Application.strings.get(Localization.language, "ID_EXIT_TEXT"));
		setSoftButtonsWithLabels(GameAssets.sbOkImage, GameAssets.sbOkSelImage, Application.strings.get(Localization.language, "ID_YES"), GameAssets.sbCancelImage, GameAssets.sbCancelSelImage, Application.strings.get(Localization.language, "ID_NO"));
	}

	public final boolean onSelect() {
		// notifyDestroyed tells the platform the MIDlet has ended.
		Application.getInstance().notifyDestroyed();
		return true;
	}

	public final boolean onBack() {
		Navigator.show(new MainMenu());
		return true;
	}
}
