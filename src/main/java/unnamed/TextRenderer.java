/*
 * A text style: draws and measures strings. drawText takes x as the right edge when rtl is set.
 * drawAligned places the string around a point with the anchor bits that TileSet.drawTileAligned
 * reads: VCENTER centres horizontally, RIGHT aligns right, HCENTER centres vertically and BOTTOM
 * aligns to the bottom.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class TextRenderer {

    public abstract void drawText(Graphics g, String text, int x, int y, boolean rtl);

    public abstract int getHeight();

    public abstract int charWidth(char c);

    public abstract int stringWidth(String text);

    public abstract int prefixWidth(String text, int length, boolean rtl);

    public final void drawAligned(Graphics g, String text, int x, int y, boolean rtl, int anchor) {
        if (text == null) {
            return;
        }
        int width = stringWidth(text);
        // The left edge of the string is worked out first; a right-to-left draw starts from the
        // right edge, width further on.
        if ((anchor & Graphics.VCENTER) > 0) {
            x -= width >> 1;
        } else if ((anchor & Graphics.RIGHT) > 0) {
            x -= width;
        }
        if ((anchor & Graphics.HCENTER) > 0) {
            y -= getHeight() >> 1;
        } else if ((anchor & Graphics.BOTTOM) > 0) {
            y -= getHeight();
        }
        drawText(g, text, rtl ? x + width : x, y, rtl);
    }
}
