/*
 * Bar that fills the segment from offset/max to (offset+length)/max along its width, or along its
 * height when orientation is 1. setRange stores the three values and repaints. The orientation
 * setter invalidates only on an actual change.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Horizontal or vertical progress bar. Orientation 1 is vertical, any other
 * value horizontal.
 */
public final class  ProgressBar extends Widget {
    private int orientation;
    private int offset;
    private int length;
    /**
     * Starts at 1 so painting before setRange does not divide by zero; setRange must not pass 0.
     */
    private int max = 1;


    public ProgressBar(int orientation) {
        super();


        setFocusable(false);
        setOrientation(orientation);
        setBgColor(Theme.getInstance().getColor(1000));
        setFgColor(Theme.getInstance().getColor(1001));
    }


    protected final void paintContent(Graphics g) {
        int width = getWidth();
        int height = getHeight();




        // Draw value
        g.setColor(getFgColor());
        if (orientation == 1) {
            // Multiplying before dividing keeps integer precision. For example, length 25, max 100
            // and height 200 give a 50-pixel segment, and offset 50 places it at y 100.
            int factor = length * height / max;
            g.fillRect(0, offset * height / max, width, factor);
        }
        else {
            int factor = length * width / max;
            g.fillRect(offset * width / max, 0, factor, height);
        }
    }


    /**
     * Setting the same orientation again does nothing; only a change triggers invalidate.
     */
    public final void setOrientation(int orientation) {
        if (this.orientation != orientation) {
            this.orientation = orientation;
            invalidate();
        }
    }


    public final int getOrientation() {
        return orientation;
    }


    /**
     * Sets current value = offset/max, with len/max visible area.
     */
    public final void setRange(int offset, int len, int max) {
        this.offset = offset;
        this.length = len;
        this.max = max;
        repaint();
    }


    /**
     * Keeps the current length and max and moves only the start.
     */
    public final void setOffset(int offset) {
        setRange(offset, length, max);
    }
}
