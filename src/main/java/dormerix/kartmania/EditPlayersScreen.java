/*
 * Keeps one static player name that three routes edit: letter keys typed on the phone, a cursor
 * moved over a ten-by-three key grid with the arrows and fire, and touches on that grid. Every
 * route ends in type, which appends, deletes or confirms. Confirming needs a name that is not
 * blank; it then resets the race mode and level to 0 and asks Application to start the game.
 */
package dormerix.kartmania;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import dormerix.core.KeyEvent;
import dormerix.core.PointerEvent;
import dormerix.graphics.Draw;
import dormerix.text.ResourceLoader;
import dormerix.ui.Navigator;

// The player's name for the championship, typed on the on-screen keyboard
// (or the phone's keys); OK starts the first race.
public final class EditPlayersScreen extends Screen {
	public static String defaultPlayer = "";
	/**
	 * Ten characters a row, one for each grid cell; the space and '-' are typeable, while '<' and
	 * '>' are the DEL and OK keys.
	 */
	private static final String[] rows = { "ABCDEFGHIJ", "KLMNOPQRST", "UVWXYZ -<>" };
	private static final int maxLength = 12;
	/**
	 * Used when the keyboard image is missing, so the grid still has a size for touches and
	 * drawing.
	 */
	private int keyWidth = 60;
	private int keyHeight = 60;
	private int keyboardX;
	private int keyboardY;
	private int row = 0;
	private int column = 0;

	public EditPlayersScreen() {
		setHeader(new dormerix.ui.TextItem(Application.strings.get(Localization.language, "EDIT_PLAYERS_HEADER")));
		setSoftButtonsWithLabels(GameAssets.sbOkImage, GameAssets.sbOkSelImage, Application.strings.get(Localization.language, "SOFT_BUTTON_OK"), GameAssets.sbBackImage, GameAssets.sbBackSelImage, Application.strings.get(Localization.language, "SOFT_BUTTON_BACK"));
		if (GameAssets.keyboardImage != null) {
			// The key size comes from the image split into ten columns and three rows: a 600 by
			// 180 image gives 60 by 60 keys.
			keyWidth = GameAssets.keyboardImage.getWidth() / 10;
			keyHeight = GameAssets.keyboardImage.getHeight() / 3;
		}
		// Centres the grid: on a 640-wide screen with 60-wide keys, (640 - 600) / 2 = 20.
		keyboardX = (Application.screenWidth - keyWidth * 10) / 2;
		keyboardY = 120;
	}

	// '<' deletes, '>' is OK.
	private void type(char c) {
		if (c == '>') {
			onSelect();
		} else if (c == '<') {
			if (defaultPlayer.length() > 0) {
				defaultPlayer = defaultPlayer.substring(0, defaultPlayer.length() - 1);
			}
		} else if (defaultPlayer.length() < maxLength) {
			defaultPlayer += c;
		}
	}

	public final boolean onSelect() {
		// A name of only spaces counts as empty, so nothing starts.
		if (defaultPlayer.trim().length() == 0) {
			return false;
		}
		PlayerData.raceMode = 0;
		RaceScene.levelIndex = 0;
		Application.getInstance().startGame();
		return true;
	}

	public final boolean onBack() {
		Navigator.show(new GameMode());
		return true;
	}

	public final boolean onKeyPressed(KeyEvent event) {
		// The key code is read as a character code and upper-cased, so a typed 'a' matches 'A' in
		// the grid.
		char c = Character.toUpperCase((char) event.keyCode);
		// Code 8 is backspace, which deletes like the DEL key.
		if (event.keyCode == 8) {
			type('<');
			return true;
		}
		// Only positive codes that match a grid character are typed; '<' and '>' are left out so
		// that typing them cannot delete or confirm.
		if (event.keyCode > 0 && (rows[0] + rows[1] + rows[2]).indexOf(c) >= 0 && c != '<' && c != '>') {
			type(c);
			return true;
		}
		// The left soft key (-6) skips the cursor switch and goes to the base screen whatever its
		// game action.
		switch (event.keyCode != -6 ? event.gameAction : 0) {
			case Canvas.FIRE:
				type(rows[row].charAt(column));
				return true;
			case Canvas.LEFT:
				// Adding 9 is one step left with wrap: column 0 goes to 9.
				column = (column + 9) % 10;
				return true;
			case Canvas.RIGHT:
				column = (column + 1) % 10;
				return true;
			case Canvas.UP:
				// Adding 2 is one row up with wrap: row 0 goes to 2.
				row = (row + 2) % 3;
				return true;
			case Canvas.DOWN:
				row = (row + 1) % 3;
				return true;
		}
		return super.onKeyPressed(event);
	}

	public final boolean onPointerReleased(PointerEvent event) {
		int c = (event.x - keyboardX) / keyWidth;
		int r = (event.y - keyboardY) / keyHeight;
		// The lower bounds are checked separately because integer division truncates toward zero:
		// with keyboardX 20, x = 0 gives c = 0 though it is left of the grid. Inside it, x = 145
		// gives (145 - 20) / 60 = 2.
		if (event.x >= keyboardX && event.y >= keyboardY && c < 10 && r < 3) {
			row = r;
			column = c;
			type(rows[r].charAt(c));
			return true;
		}
		return super.onPointerReleased(event);
	}

	public final void paint() {
		Draw.drawImage(GameAssets.selectMarkImage, Application.screenWidth / 2, 80, Graphics.HCENTER | Graphics.VCENTER);
		// The underscore marks where the next character goes.
		ResourceLoader.drawText(Application.font.format(defaultPlayer + "_"), Application.screenWidth / 2, 80, Graphics.HCENTER | Graphics.VCENTER, 0);
		Draw.drawImage(GameAssets.keyboardImage, keyboardX, keyboardY, Graphics.TOP | Graphics.LEFT);
		Draw.drawImage(GameAssets.keyboardSelImage, keyboardX + column * keyWidth + keyWidth / 2, keyboardY + row * keyHeight + keyHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
		for (int r = 0; r < 3; r++) {
			for (int c = 0; c < 10; c++) {
				String key = rows[r].substring(c, c + 1);
				key = key.equals("<") ? "DEL" : key.equals(">") ? "OK" : key;
				ResourceLoader.drawText(key, keyboardX + c * keyWidth + keyWidth / 2, keyboardY + r * keyHeight + keyHeight / 2, Graphics.HCENTER | Graphics.VCENTER, 0);
			}
		}
	}
}
