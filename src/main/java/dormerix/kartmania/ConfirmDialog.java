/*
 * A confirmation menu inset by the standard margins and headed by a localized message. Select
 * marks it finished only when a confirm command is attached and a return screen is set. Back shows
 * the cancel screen only when a cancel command is attached and that screen is set.
 */
package dormerix.kartmania;

public final class ConfirmDialog extends Menu {
	private dormerix.ui.Navigator cancelScreen = null;
	
	public ConfirmDialog(dormerix.ui.Navigator cancelScreen, dormerix.ui.Navigator returnScreen, String messageId) {
		super(Dimens.marginX, Dimens.marginY, Application.screenWidth - 2*Dimens.marginX, Dimens.menuHeight, true);

		this.cancelScreen = cancelScreen;
		this.returnScreen = returnScreen;

		setHeader(new dormerix.ui.TextItem(Application.strings.get(Localization.language, messageId)));
	}
	
	public final boolean onSelect() {
		if (getCommand(dormerix.ui.Navigator.confirmCommand)!= null && returnScreen != null) {
			finished = true;
			return true;
		}
		
		return false;
	}
	
	public final boolean onBack() {
		if (getCommand(dormerix.ui.Navigator.cancelCommand) != null && cancelScreen != null) {
			dormerix.ui.Navigator.show(cancelScreen);		
			return true;
		}
		
		return false;
	}

}
