/*
 * Draws and measures text with the device's default font, turning right-aligned drawing into a
 * left shift by the text width. prefixWidth returns the pixel width of the
 * first index characters and does not use rtl.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class TextFont extends TextRenderer {
	private Font font;

	public TextFont() {
		super();
		font = Font.getDefaultFont();
	}

	public final void drawText(Graphics g, String text, int x, int y,
			boolean flipped) {
		// With flipped set, x acts as the right edge: a 40-pixel string at x 100 is drawn from 60.
		int alignoffset = flipped ? -stringWidth(text) : 0;
		int cx = x + alignoffset;
		int cy = y;
		g.setFont(font);
		g.drawString(text, cx, cy, 0);
	}

	public final int getHeight() {
		return font.getHeight();
	}

	public final int charWidth(char ch) {
		return font.charWidth(ch);
	}

	public final int stringWidth(String substring) {
		return font.stringWidth(substring);
	}

	public final int prefixWidth(String text, int index, boolean rtl) {
		int width = stringWidth(text.substring(0, index));
		return width;
	}
}
