/*
 * Paints a two-pixel bevelled frame in four colours, in one of two styles, over an optional
 * background fill held in the inherited state.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class BevelBorder
extends InsetRenderer {
    /**
     * Shared by every instance: each side reserves the two pixels the bevel lines use.
     */
    private static final Insets borderInsets = new Insets(2, 2, 2, 2);
    private int style;
    private int topColor;
    private int innerTopColor;
    private int innerBottomColor;
    private int bottomColor;

    public BevelBorder(int style, int topColor, int innerTopColor, int bottomColor, int innerBottomColor) {
        super(borderInsets);
        this.style = style;
        this.topColor = topColor;
        this.innerTopColor = innerTopColor;
        this.bottomColor = bottomColor;
        this.innerBottomColor = innerBottomColor;
    }

    public BevelBorder(int style, int topColor, int innerTopColor, int bottomColor, int innerBottomColor, int backColor) {
        this(style, topColor, innerTopColor, bottomColor, innerBottomColor);
        // The fill colour is stored as the inherited state, which paintBorder reads as ARGB.
        this.setState(backColor);
    }

    public final void paintBorder(Graphics g, int x, int y, int width, int height) {
        // The background is only filled when its alpha byte is set
        if ((this.getState() & 0xFF000000) != 0) {
            g.setColor(this.getState());
            // Fills inside the bevel: a 10 by 6 box gets a 6 by 2 fill at x + 2, y + 2. For
            // example 0xFF336699 fills and 0x00336699 does not.
            g.fillRect(x + 2, y + 2, width - 4, height - 4);
        }
        g.setStrokeStyle(Graphics.SOLID);
        // Style 0 puts topColor and innerTopColor on the top and left edges and the bottom colours
        // on the bottom and right; any other style swaps the pairs.
        if (this.style == 0) {
            // Lines are drawn relative to the translated origin, which is undone before each
            // return.
            g.translate(x, y);
            g.setColor(this.topColor);
            g.drawLine(0, 0, 0, height - 2);
            g.drawLine(1, 0, width - 2, 0);
            g.setColor(this.innerTopColor);
            g.drawLine(1, 1, 1, height - 3);
            g.drawLine(2, 1, width - 3, 1);
            g.setColor(this.bottomColor);
            g.drawLine(0, height - 1, width - 1, height - 1);
            g.drawLine(width - 1, 0, width - 1, height - 2);
            g.setColor(this.innerBottomColor);
            g.drawLine(1, height - 2, width - 2, height - 2);
            g.drawLine(width - 2, 1, width - 2, height - 3);
            g.translate(-x, -y);
            return;
        }
        g.translate(x, y);
        g.setColor(this.bottomColor);
        g.drawLine(0, 0, 0, height - 1);
        g.drawLine(1, 0, width - 1, 0);
        g.setColor(this.innerBottomColor);
        g.drawLine(1, 1, 1, height - 2);
        g.drawLine(2, 1, width - 2, 1);
        g.setColor(this.topColor);
        g.drawLine(1, height - 1, width - 1, height - 1);
        g.drawLine(width - 1, 1, width - 1, height - 2);
        g.setColor(this.innerTopColor);
        g.drawLine(2, height - 2, width - 2, height - 2);
        g.drawLine(width - 2, 2, width - 2, height - 3);
        g.translate(-x, -y);
    }
}
