package dormerix.kartmania;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import dormerix.graphics.Draw;
import dormerix.text.ResourceLoader;

// A dialog: a panel with a header, a wrapped text and two soft buttons;
// a scrollable one moves its text with the up and down keys.
public class Menu extends Screen {
	private int boxX;
	private int boxY;
	private int boxWidth;
	private int boxHeight;
	private boolean scrollable;
	private Vector lines = new Vector();

	public Menu(int x, int y, int w, int h, boolean scrollable) {
		boxX = x;
		boxY = y;
		boxWidth = w;
		boxHeight = h;
		this.scrollable = scrollable;
		// The header sits one font line above the box.
		headerY = y - Application.font.getHeight();
	}

	public final void initLayout() {
		setHeader(null);
		lines = new Vector();
	}

	public final void setText(String text) {
		// '+' breaks lines, and text wraps 20 pixels narrower than the box.
		lines = ResourceLoader.splitLines(text, "+", boxWidth - 20, 0);
	}

	// Over a race the race stays in sight around the dialog.
	public void paintBackground() {
		if (Application.getRaceScene() == null) {
			super.paintBackground();
		}
	}

	public boolean handleKey(int command, boolean down) {
		// Only the press scrolls a scrollable menu; releases go on to super.
		if (scrollable && down && (command == upCommand || command == downCommand)) {
			scroll(command == upCommand ? -1 : 1);
			return true;
		}
		return super.handleKey(command, down);
	}

	public void paint() {
		Draw.setColor(0x202840);
		Draw.fillRect(boxX, boxY, boxWidth, boxHeight);
		Draw.setClip(boxX, boxY, boxWidth, boxHeight);
		int lineHeight = Application.font.getHeight();
		int first = scrollable ? Math.max(0, Math.min((int) scrollOffset, lines.size() - boxHeight / lineHeight)) : 0;
		for (int i = first; i < lines.size(); i++) {
			ResourceLoader.drawText((String) lines.elementAt(i), boxX + boxWidth / 2, boxY + 8 + (i - first) * lineHeight, Graphics.HCENTER | Graphics.TOP, 0);
		}
		// The clip goes back to the full screen so later drawing is not cut off.
		Draw.setClip(0, 0, Application.screenWidth, Application.screenHeight);
	}
}
