/*
 * A Border built from fixed Insets that paints nothing itself. The inner bounds follow the same
 * rule as NinePatchBorder: relative to the bounds' origin, shrunk by the insets. The state holds a
 * value for subclasses, such as BevelBorder's fill colour.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class InsetRenderer implements Border {
    private final Insets insets;
    private int state;

    protected InsetRenderer(Insets insets) {
        this.insets = insets;
    }

    public void paintBorder(Graphics g, int x, int y, int width, int height) {
    }

    public final Insets getInsets() {
        return this.insets;
    }

    public final Rectangle getInnerBounds(Rectangle bounds) {
        return new Rectangle(this.insets.left, this.insets.top,
                bounds.getWidth() - this.insets.left - this.insets.right,
                bounds.getHeight() - this.insets.top - this.insets.bottom);
    }

    public final int getState() {
        return this.state;
    }

    public final void setState(int state) {
        this.state = state;
    }
}
