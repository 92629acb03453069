/*
 * Builds the options list from the current settings; each choice flips one setting, saves it and
 * rebuilds the screen with that same item selected. load and save keep four values in one record
 * in a fixed order: language as an int, muted and effects as booleans, and the tutorial state as
 * an int. Application calls load at startup, and load applies the mute flag to the sound manager.
 */
package dormerix.kartmania;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

import dormerix.ui.Navigator;

// The options screen and the settings it keeps in the "Configuration"
// record store: the language, sound, effects and whether the tutorial is done.
public final class Localization extends ImageBackdropMenu {
	public static int language = 0;
	public static boolean effectsEnabled = true;
	// The settings are loaded.
	public static boolean ready = false;

	public Localization() {
		addItem(label("OPTIONS_SOUND", !Application.options.muted));
		addItem(label("OPTIONS_EFFECTS", effectsEnabled));
		// The reset item has no on or off state, so it is a plain label.
		addItem(Application.strings.get(language, "OPTIONS_RESETAPP_DATA"));
		setHeader(new dormerix.ui.TextItem(Application.strings.get(language, "MAIN_MENU_OPTIONS")));
		setSoftButtonsWithLabels(GameAssets.sbOkImage, GameAssets.sbOkSelImage, Application.strings.get(language, "SOFT_BUTTON_SELECT"), GameAssets.sbBackImage, GameAssets.sbBackSelImage, Application.strings.get(language, "SOFT_BUTTON_BACK"));
	}

	private static String label(String key, boolean on) {
		return Application.strings.get(language, key) + ": " + Application.strings.get(language, on ? "ID_ON" : "ID_OFF");
	}

	public final void onItemSelected(int index) {
		switch (index) {
			case 0:
				Application.options.muted = !Application.options.muted;
				// The sound manager is told when the sound is muted (16) or unmuted (15).
				Application.soundManager.handleEvent(Application.options.muted ? 16 : 15, new Integer(3));
				save();
				break;
			case 1:
				effectsEnabled = !effectsEnabled;
				save();
				break;
			case 2:
				Navigator.show(new ResetDataMenu());
				// Reset opens its own menu, so the rebuild below is skipped.
				return;
		}
		// A fresh screen is built so the labels show the new values, with the cursor kept on the
		// item just toggled.
		Localization options = new Localization();
		options.setSelection(index);
		Navigator.show(options);
	}

	public final boolean onBack() {
		Navigator.show(new MainMenu());
		return true;
	}

	public static void reset() {
		language = 0;
		effectsEnabled = true;
		Application.options.muted = false;
		Application.soundManager.enableSound();
		// Reset makes the tutorial pending again (1) and writes the defaults at once.
		TutorialDialog.tutorialActive = 1;
		save();
	}

	public static void load() {
		try {
			RecordStore store = RecordStore.openRecordStore("Configuration", true);
			try {
				// With no record yet, the fields keep their current values.
				if (store.getNumRecords() != 0) {
					DataInputStream in = new DataInputStream(new ByteArrayInputStream(store.getRecord(1)));
					// The read order has to match the write order in save, or every later field is
					// misread.
					language = in.readInt();
					Application.options.muted = in.readBoolean();
					effectsEnabled = in.readBoolean();
					TutorialDialog.tutorialActive = in.readInt();
				}
			} finally {
				store.closeRecordStore();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Applied even when loading failed, using whatever value muted holds.
		if (Application.options.muted) {
			Application.soundManager.disableSound();
		} else {
			Application.soundManager.enableSound();
		}
		// Set even after a failed load, so it means load has run.
		ready = true;
	}

	public static void save() {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(bytes);
			out.writeInt(language);
			out.writeBoolean(Application.options.muted);
			out.writeBoolean(effectsEnabled);
			out.writeInt(TutorialDialog.tutorialActive);
			byte[] data = bytes.toByteArray();
			RecordStore store = RecordStore.openRecordStore("Configuration", true);
			try {
				// Record 1 is overwritten. The first save adds it, and the first record added to a
				// store gets ID 1.
				if (store.getNumRecords() != 0) {
					store.setRecord(1, data, 0, data.length);
				} else {
					store.addRecord(data, 0, data.length);
				}
			} finally {
				store.closeRecordStore();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
