package dormerix.ui;

import javax.microedition.lcdui.Graphics;

import dormerix.text.ResourceLoader;

// A line of text: the header of a screen.
public final class TextItem {
	public String text;

	public TextItem(String text) {
		this.text = text;
	}

	public final void paint(int x, int y) {
		ResourceLoader.drawText(text, x, y, Graphics.HCENTER | Graphics.VCENTER, 0);
	}
}
