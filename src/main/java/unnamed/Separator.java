/*
 * A non-focusable widget that draws one line across the middle of its bounds in the foreground
 * colour. The line is vertical when the orientation is 1 and horizontal otherwise, and the widget
 * asks for 3 pixels.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class Separator extends Widget
{
    private int orientation;
    private int stroke;

    private Separator(int orientation, int stroke)
    {
        setFocusable(false);
        this.orientation = orientation;
        this.stroke = 0;
    }

    public Separator(int orientation)
    {
        this(orientation, 0);
    }

    /**
     * Repaints only when the orientation value actually changes.
     */
    public final void setOrientation(int orientation)
    {

        if (this.orientation != orientation)
        {
            this.orientation = orientation;
            repaint();
        }
    }

    public final int getOrientation()
    {

        return orientation;
    }

    protected final void paint(Graphics g)
    {
        // The previous colour is saved and restored, so later painting with the same Graphics is
        // unaffected.
        int c = g.getColor();
        Rectangle bounds = getLayoutBounds();
        g.setColor(getFgColor());
        g.setStrokeStyle(stroke);
        if (orientation == 1)
        {
            g.drawLine(bounds.getWidth() / 2, bounds.getY(), bounds.getWidth() / 2, bounds.getY() + bounds.getHeight());
        } else
        {
            g.drawLine(bounds.getX(), getHeight() / 2, bounds.getX() + bounds.getWidth(), getHeight() / 2);
        }
        g.setColor(c);


    }

    public final int getPreferredHeight(int width)
    {

        return 3;
    }

    public final Dimension getPreferredSize()
    {
        return new Dimension(3, 3);
    }
}
