/*
 * Widget that shows an ImageView, centred in its layout bounds; its preferred size is the
 * image's size plus the insets.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Draws an optional ImageView centred in the layout bounds. It never takes focus. Its preferred
 * size is the image size plus the insets, with zero for a missing image, and setIcon repaints at
 * once.
 */
public final class IconView extends Widget {
    private ImageView icon;

    public IconView() {
        this(null);
    }

    public IconView(ImageView icon) {
        this.icon = icon;
        setFocusable(false);
    }

    public final ImageView getIcon() {
        return this.icon;
    }

    public final void setIcon(ImageView icon) {
        this.icon = icon;
        repaint();
    }

    public final Dimension getPreferredSize() {
        Insets insets = getLayoutInfo();
        // For example, a 16 by 16 icon with insets of 2 on every side prefers 20 by 20.
        return new Dimension((this.icon == null ? 0 : this.icon.getWidth()) + insets.left + insets.right,
                (this.icon == null ? 0 : this.icon.getHeight()) + insets.top + insets.bottom);
    }

    protected final void paintContent(Graphics g) {
        if (this.icon != null) {
            Rectangle bounds = getLayoutBounds();
            // For example, bounds 40 wide at x 10 and an icon 16 wide give x = 10 + 12 = 22.
            this.icon.draw(g, bounds.getX() + (bounds.getWidth() - this.icon.getWidth()) / 2,
                    bounds.getY() + (bounds.getHeight() - this.icon.getHeight()) / 2, 0);
        }
    }
}
