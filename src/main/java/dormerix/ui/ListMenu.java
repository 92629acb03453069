/*
 * Keeps entry strings in a Vector and centres them vertically in the screen, 40 pixels each. Up
 * and down keys wrap the selection. Confirm and touches become item commands (1000 + index), which
 * go back through handleKey, so an overriding subclass sees them. The base handling just moves the
 * selection to that entry.
 */
package dormerix.ui;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import dormerix.core.PointerEvent;
import dormerix.graphics.Draw;
import dormerix.text.ResourceLoader;

// A vertical list of entries; choosing entry i gives the command 1000 + i.
public class ListMenu extends ScrollableScreen {
	private static final int itemHeight = 40;
	private Vector items = new Vector();
	private int selection = 0;
	private int pressedItem = -1;

	public final void addItem(String text) {
		items.addElement(text);
	}

	public final void setSelection(int index) {
		selection = index;
	}

	public final int getSelection() {
		return selection;
	}

	private int top() {
		// With height 360 and 3 entries, the list starts at (360 - 120) / 2 = 120.
		return (height - items.size() * itemHeight) / 2;
	}

	public boolean handleKey(int command, boolean down) {
		if (items.size() > 0 && down && command == upCommand) {
			// Adding size - 1 before the modulo keeps the result non-negative: from 0 with 3
			// entries it goes to 2.
			selection = (selection + items.size() - 1) % items.size();
			return true;
		}
		if (items.size() > 0 && down && command == downCommand) {
			selection = (selection + 1) % items.size();
			return true;
		}
		if (items.size() > 0 && command == confirmCommand) {
			// Confirm is passed on as the selected entry's command with the same down flag, so
			// both the press and the release arrive as item commands.
			return handleKey(1000 + selection, down);
		}
		if (command >= 1000) {
			selection = command - 1000;
			return true;
		}
		return super.handleKey(command, down);
	}

	public boolean onPointerPressed(PointerEvent event) {
		// Integer division truncates toward zero, so a point just above top() would give 0; the y
		// >= top() test rules that out. With top 120, y 175 gives entry 1.
		int index = (event.y - top()) / itemHeight;
		if (event.y >= top() && index < items.size()) {
			pressedItem = index;
			return handleKey(1000 + index, true);
		}
		return super.onPointerPressed(event);
	}

	public boolean onPointerReleased(PointerEvent event) {
		// pressedItem is cleared on every release. A release acts only when it lands on the entry
		// that was pressed.
		int item = pressedItem;
		pressedItem = -1;
		if (item >= 0 && event.y >= top() && (event.y - top()) / itemHeight == item) {
			return handleKey(1000 + item, false);
		}
		return super.onPointerReleased(event);
	}

	public void paint() {
		int y = top();
		for (int i = 0; i < items.size(); i++) {
			if (i == selection) {
				Draw.setColor(0x2060c0);
				// The highlight spans the middle two thirds of the width, inset 2 pixels at the
				// top and the bottom.
				Draw.fillRect(width / 6, y + 2, width * 2 / 3, itemHeight - 4);
			}
			ResourceLoader.drawText((String) items.elementAt(i), width / 2, y + itemHeight / 2, Graphics.HCENTER | Graphics.VCENTER, 0);
			y += itemHeight;
		}
	}
}
