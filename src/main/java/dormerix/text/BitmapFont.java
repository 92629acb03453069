/*
 * Loads a glyph sheet image and a binary metrics stream, then measures and draws strings one glyph
 * at a time. The constructor must finish before any other call, because every method depends on
 * the arrays it fills. Each method finds each character by a linear search over codes. Characters
 * the font lacks are skipped when measuring and drawing, and format replaces them with '?'. draw
 * uses stringWidth to move the start point for the anchor.
 */
package dormerix.text;

import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// A bitmap font: glyph cells of one image, described by a metrics file
// (line height, glyph count, then per glyph its char and its x, y, w, h).
public final class BitmapFont {
	private Image glyphs;
	private int lineHeight;
	private int spacing;
	private char[] codes;
	/**
	 * For each glyph, its x, y, width and height in the image, at the same index as its char in
	 * codes.
	 */
	private short[][] cells;

	public BitmapFont(String metricsPath, String imagePath, int spacing) throws Exception {
		this.spacing = spacing;
		glyphs = Image.createImage(imagePath);
		DataInputStream in = new DataInputStream(getClass().getResourceAsStream(metricsPath));
		// DataInputStream reads big-endian: a short line height, a short count, then count records
		// of one char and four shorts.
		lineHeight = in.readShort();
		int count = in.readShort();
		codes = new char[count];
		cells = new short[count][4];
		for (int i = 0; i < count; i++) {
			codes[i] = in.readChar();
			for (int j = 0; j < 4; j++) {
				cells[i][j] = in.readShort();
			}
		}
		in.close();
	}

	/**
	 * Returns the first match, so a duplicated char uses its earlier cell; returns -1 when the
	 * char is absent.
	 */
	private int indexOf(char c) {
		for (int i = 0; i < codes.length; i++) {
			if (codes[i] == c) {
				return i;
			}
		}
		return -1;
	}

	public final int getHeight() {
		return lineHeight;
	}

	// Gives the text as the font can show it: characters it lacks become '?'.
	public final String format(String text) {
		StringBuffer out = new StringBuffer(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			out.append(indexOf(c) >= 0 ? c : '?');
		}
		return out.toString();
	}

	public final int stringWidth(String text) {
		int width = 0;
		for (int i = 0; i < text.length(); i++) {
			int glyph = indexOf(text.charAt(i));
			if (glyph >= 0) {
				// The spacing is added after every glyph, the last one included, so widths 5 and 7
				// with spacing 1 give 14.
				width += cells[glyph][2] + spacing;
			}
		}
		return width;
	}

	public final void draw(Graphics g, String text, int x, int y, int anchor) {
		int width = stringWidth(text);
		// HCENTER is tested before RIGHT. Centred text 14 wide at x 100 starts at 93.
		if ((anchor & Graphics.HCENTER) != 0) {
			x -= width / 2;
		} else if ((anchor & Graphics.RIGHT) != 0) {
			x -= width;
		}
		if ((anchor & Graphics.VCENTER) != 0) {
			y -= lineHeight / 2;
		} else if ((anchor & (Graphics.BOTTOM | Graphics.BASELINE)) != 0) {
			// BOTTOM and BASELINE both lift the text by the full line height; TOP, or no vertical
			// flag, leaves y as it is.
			y -= lineHeight;
		}
		for (int i = 0; i < text.length(); i++) {
			int glyph = indexOf(text.charAt(i));
			if (glyph >= 0) {
				short[] cell = cells[glyph];
				g.drawRegion(glyphs, cell[0], cell[1], cell[2], cell[3], 0, x, y, Graphics.TOP | Graphics.LEFT);
				x += cell[2] + spacing;
			}
		}
	}
}
