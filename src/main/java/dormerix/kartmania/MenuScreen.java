/*
 * The resume item and the back soft key both call onBack, which clears the screen and resumes the
 * race. Quit asks first through AbortGameDialog.
 */
package dormerix.kartmania;

import dormerix.ui.Navigator;

// The pause menu of a race: resume or quit.
public final class MenuScreen extends ImageBackdropMenu {
	public MenuScreen() {
		addItem(Application.strings.get(Localization.language, "PAUSE_RESUME"));
		addItem(Application.strings.get(Localization.language, "PAUSE_QUIT"));
		setHeader(new dormerix.ui.TextItem(Application.strings.get(Localization.language, "PAUSE_HEADER")));
		setSoftButtonsWithLabels(GameAssets.sbOkImage, GameAssets.sbOkSelImage, Application.strings.get(Localization.language, "SOFT_BUTTON_SELECT"), GameAssets.sbBackImage, GameAssets.sbBackSelImage, Application.strings.get(Localization.language, "PAUSE_RESUME"));
	}

	public final void onItemSelected(int index) {
		if (index == 0) {
			onBack();
		} else {
			Navigator.show(new AbortGameDialog());
		}
	}

	public final boolean onBack() {
		// Clearing the screen matters: Application.key sends keys to the race only when no screen
		// is current.
		Navigator.show(null);
		Application.getInstance().resume();
		return true;
	}
}
