/*
 * Text view that wraps its text to its width with the current style, right to left when the
 * layout is, and draws it through an off-screen buffer. Up and down keys scroll a line, eased by
 * ScrollEaseTask on the scroll timer, and pointer drags scroll with the pointer. When the text is
 * taller than the view and paging is on, previous and next buttons at the bottom, or the left and
 * right keys, turn a page, and the new page slides in sideways. getPreferredHeight answers the
 * height the whole text needs for a given width.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class PagedTextView extends Widget {
    private String text = "";
    private String[] lines = new String[0];
    private Image buffer;
    /** Text row, in pixels, shown at the top of the view once the easing has ended. */
    private int top;
    /** Horizontal offset of the shown text that the scroll timer eases to 0. */
    private int scrollX;
    /** Vertical distance between the shown text and top that the scroll timer eases to 0. */
    private int dragOffset;
    private int pointerY;
    /** Counts the texts set; paging is off while the text numbered unpagedText is shown. */
    private int textNumber;
    private int unpagedText = -1;
    private BackgroundTimer scrollTimer;
    private ButtonItem previousButton = new ButtonItem("<");
    private ButtonItem nextButton = new ButtonItem(">");

    public PagedTextView() {
        this("");
    }

    public PagedTextView(String text) {
        setFocusable(true);
        PagerCommandHandler handler = new PagerCommandHandler(this);
        this.previousButton.setActionCommand("previous");
        this.previousButton.addListener(handler);
        this.nextButton.setActionCommand("next");
        this.nextButton.addListener(handler);
        addChild(this.previousButton);
        addChild(this.nextButton);
        setText(text);
    }

    public final void setText(String text) {
        this.text = text == null ? "" : text;
        this.textNumber++;
        this.top = 0;
        this.scrollX = 0;
        this.dragOffset = 0;
        invalidate();
        repaint();
    }

    /**
     * Turns paging off for one text, the one that many texts back from the one shown now: 0 is
     * that one, -1 the text set next. While it shows, the page buttons go away and only scrolling
     * is left.
     */
    public final void disablePaging(int page) {
        this.unpagedText = this.textNumber - page;
        invalidate();
    }

    public final boolean isScrollable() {
        return contentHeight() > getLayoutBounds().getHeight();
    }

    public final int getPreferredHeight(int width) {
        Insets insets = getLayoutInfo();
        return TextUtil.wrapText(this.text, getStyle(), width - insets.left - insets.right, null).length
                * getStyle().getHeight() + insets.top + insets.bottom;
    }

    private int contentHeight() {
        return this.lines.length * getStyle().getHeight();
    }

    /** Height of the text area: the layout height less the page buttons while they show. */
    private int viewHeight() {
        return getLayoutBounds().getHeight() - (this.nextButton.isEnabled() ? this.nextButton.getHeight() : 0);
    }

    public final void onEvent(int event, Object detail) {
        if (event != 8) {
            return;
        }
        Rectangle bounds = getLayoutBounds();
        this.lines = TextUtil.wrapText(this.text, getStyle(), bounds.getWidth(), null);
        boolean paged = this.unpagedText != this.textNumber && contentHeight() > bounds.getHeight();
        this.previousButton.setEnabled(paged);
        this.nextButton.setEnabled(paged);
        if (paged) {
            Dimension size = this.nextButton.getPreferredSize();
            int buttonWidth = Math.max(size.getWidth(), size.getHeight());
            int y = bounds.getY() + bounds.getHeight() - size.getHeight();
            this.previousButton.setBounds(bounds.getX(), y, buttonWidth, size.getHeight());
            this.nextButton.setBounds(bounds.getX() + bounds.getWidth() - buttonWidth, y, buttonWidth,
                    size.getHeight());
        }
        this.top = Math.max(0, Math.min(this.top, contentHeight() - viewHeight()));
        this.buffer = bounds.getWidth() > 0 && viewHeight() > 0
                ? Image.createImage(bounds.getWidth(), viewHeight()) : null;
        render();
    }

    /** Draws the shown text into the whole buffer and repaints. */
    final void render() {
        if (this.buffer != null) {
            drawLines(this.buffer.getGraphics(), this.buffer.getWidth(), this.buffer.getHeight(), 0);
        }
        repaint();
    }

    /**
     * Draws the strip of the shown text that starts at view row y and is height rows high, with
     * that row at the origin of g.
     */
    final void drawLines(Graphics g, int width, int height, int y) {
        int background = 0xffffff;
        for (Widget w = this; w != null; w = w.getParent()) {
            if ((w.getBgColor() & 0xff000000) != 0) {
                background = w.getBgColor();
                break;
            }
        }
        g.setColor(background);
        g.fillRect(0, 0, width, height);
        g.setColor(getFgColor());
        int lineHeight = getStyle().getHeight();
        int shown = this.top + this.dragOffset + y;
        for (int i = Math.max(0, shown / lineHeight); i < this.lines.length && i * lineHeight < shown + height; i++) {
            getStyle().drawText(g, this.lines[i], this.scrollX + (isRightToLeft() ? width : 0),
                    i * lineHeight - shown, isRightToLeft());
        }
    }

    protected final void paintContent(Graphics g) {
        if (this.buffer != null) {
            Rectangle bounds = getLayoutBounds();
            g.drawImage(this.buffer, bounds.getX(), bounds.getY(), 0);
        }
    }

    /** Moves top by delta, within the text, and returns the distance moved. */
    private int moveTop(int delta) {
        int moved = Math.max(0, Math.min(this.top + delta, contentHeight() - viewHeight())) - this.top;
        this.top += moved;
        return moved;
    }

    private void ease() {
        if (this.scrollTimer == null) {
            this.scrollTimer = new BackgroundTimer(new ScrollEaseTask(this), 40, true);
        }
        this.scrollTimer.signal(true);
    }

    public final void onKeyEvent(int type, int keyCode, int action, boolean virtual) {
        if (type != 1 && type != 3) {
            return;
        }
        if (action == 1 || action == 6) {
            this.dragOffset -= moveTop(action == 1 ? -getStyle().getHeight() : getStyle().getHeight());
            ease();
        } else if (action == 2) {
            previousPage();
        } else if (action == 5) {
            nextPage();
        }
    }

    public final void onPointerEvent(int type, int x, int y, int count) {
        if (type == 4) {
            this.pointerY = y;
            if (isFocusable()) {
                requestFocus();
            }
        } else if (type == 7 && moveTop(this.pointerY - y) != 0) {
            this.pointerY = y;
            render();
        }
    }

    private void turnPage(int direction) {
        int lineHeight = getStyle().getHeight();
        if (moveTop(direction * Math.max(lineHeight, viewHeight() / lineHeight * lineHeight)) != 0) {
            this.dragOffset = 0;
            this.scrollX = direction * (this.buffer == null ? 0 : this.buffer.getWidth());
            render();
            ease();
        }
    }

    private void nextPage() {
        turnPage(1);
    }

    public final void previousPage() {
        turnPage(-1);
    }

    static void nextPage(PagedTextView view) {
        view.nextPage();
    }

    /* Accessors for ScrollEaseTask. */

    final int getScrollX() {
        return this.scrollX;
    }

    final void decScrollX(int step) {
        this.scrollX -= step;
    }

    final void incScrollX(int step) {
        this.scrollX += step;
    }

    final int getDragOffset() {
        return this.dragOffset;
    }

    final void decDragOffset(int step) {
        this.dragOffset -= step;
    }

    final void incDragOffset(int step) {
        this.dragOffset += step;
    }

    final Image getBuffer() {
        return this.buffer;
    }

    final BackgroundTimer getScrollTimer() {
        return this.scrollTimer;
    }
}
