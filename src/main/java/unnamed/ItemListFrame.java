/*
 * Shows Option items either as a scrollable vertical list or as a grid of labels, selected by flag
 * bit 16 (list) or 32 (grid). Each Option's data widget is added as a child and also kept in items
 * in the same order, and configureItem pushes the frame's settings onto each item widget. Layout
 * runs on event 8 and places the labels plus a scroll bar overlay on the right; updateScrollBar
 * then enables the bar only when the content is taller than the frame. Key events move the
 * selection, pointer drags shift every item through scrollBy, and a press on a child is remembered
 * so later pointer events go to it.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Vector;

public final class ItemListFrame extends Widget {
    /**
     * Bit 16 selects list layout and bit 32 selects grid layout; the value is also copied onto
     * each item widget.
     */
    private int flags;
    private boolean bufferMode = false;
    /**
     * Runs parallel to the item children: every Option here has its data widget among the
     * children, in the same order that layout uses.
     */
    private Vector items = new Vector();
    private TileSet iconSet;
    private ProgressBar scrollBar;
    /**
     * The number of grid columns, computed during layout and reused by up and down key moves; list
     * layout does not change it.
     */
    private int columns;
    private FocusListener focusListener = new FocusListener(this);
    private ItemMatcher itemMatcher = new ItemMatcher(this);
    private Border iconPadding = new ZeroInsets(4, 4, 4, 4);
    private Border itemPadding = new ZeroInsets(4, 4, 4, 4);
    /**
     * Holds the pointer's last y coordinate and serves as the drag origin.
     */
    private int lastDragY;
    /**
     * The child that received the last press. Later pointer events go to it until a press lands on
     * the frame itself.
     */
    private Widget activeWidget = null;

    public ItemListFrame() {
        this(null, 42);
    }

    private ItemListFrame(TileSet icons, int initialFlags) {
        // Colours and paddings come from the Theme and replace the values set by the field
        // initialisers.
        this.setFocusable(true);
        this.scrollBar = new ProgressBar(1);
        this.addOverlay(this.scrollBar);
        this.setBgColor(Theme.getInstance().getColor(1002));
        this.setLayout(Theme.getInstance().getBorder(4006));
        Theme.getInstance().getColor(1003);
        this.iconPadding = Theme.getInstance().getBorder(4007);
        Theme.getInstance().getColor(1004);
        this.itemPadding = Theme.getInstance().getBorder(4008);
        this.iconSet = null;
        this.flags = 42;
    }

    public final int getFlags() {
        return this.flags;
    }

    /**
     * Does nothing if the flags are unchanged. Otherwise every item is reconfigured, the layout is
     * invalidated, and the selected item is focused again so it stays selected after the mode
     * switch.
     */
    public final void setFlags(int flags) {
        if (this.flags != flags) {
            this.flags = flags;

            Option option;
            for(Enumeration e = this.items.elements(); e.hasMoreElements(); this.configureItem(option)) {
                option = (Option)e.nextElement();
            }

            this.invalidate();
            if (this.getSelectedIndex() > -1) {
                this.findSelectedItem().requestFocus();
            }

        }
    }

    /**
     * Applies buffer mode to the frame and to every current item; items added later get it through
     * configureItem.
     */
    public final void setBufferMode(boolean bufferMode) {
        if (this.bufferMode != bufferMode) {
            this.bufferMode = bufferMode;
            Enumeration e = this.items.elements();

            while(e.hasMoreElements()) {
                Option option = (Option)e.nextElement();
                option.data.setBufferMode(bufferMode);
            }

        }
    }

    public final void onEvent(int type, Object data) {
        switch(type) {
            case 8:
                Rectangle bounds = this.getLayoutBounds();
                int x = bounds.getX();
                int y = bounds.getY();
                int width = bounds.getWidth();
                int height = bounds.getHeight();
                // The scroll bar's width comes from theme count 2000, and the bar sits flush
                // against the right edge.
                int barWidth = Theme.getInstance().getCount(2000);
                this.scrollBar.setBounds(width - barWidth, y, barWidth, height);

                int cellWidth;
                // In list layout, each cell spans the full width minus the scroll bar.
                if ((this.flags & 16) > 0) {
                    cellWidth = width - this.scrollBar.getWidth();
                } else {
                    int minCellWidth = this.iconSet == null ? 75 : 16 + this.iconSet.getTileWidth();
                    // In grid layout, the frame uses as many columns as fit the minimum cell
                    // width, never fewer than one. Example with no icon set and width 236: (236 +
                    // 4) / 75 gives 3 columns, each 236 / 3 = 78 pixels wide.
                    this.columns = Math.max(1, (width + 4) / minCellWidth);
                    cellWidth = width / this.columns;
                }

                Enumeration children;
                if ((children = this.getChildren()) != null) {
                    if ((this.flags & 16) > 0) {
                        int top = y;

                        while(children.hasMoreElements()) {
                            IconLabel label;
                            // The value returned by getPreferredHeight(width - 8) is used as the
                            // row height, and each label is placed directly below the previous
                            // one.
                            int rowHeight = (label = (IconLabel)children.nextElement()).getPreferredHeight(width - 8);
                            label.setBounds(x, top, cellWidth, rowHeight);
                            top += label.getHeight();
                        }
                    } else {
                        for(int index = 0; children.hasMoreElements(); ++index) {
                            IconLabel label;
                            int rowHeight = (label = (IconLabel)children.nextElement()).getPreferredHeight(this.getWidth() - 8);
                            // A label's column is index % columns and its row is index / columns,
                            // and the row's y uses this label's own height. For example, index 4
                            // with 3 columns lands in column 1, row 1, rowHeight below the layout top.
                            label.setBounds(x + index % this.columns * cellWidth, y + rowHeight * (index / this.columns), cellWidth, rowHeight);
                        }
                    }
                }

                this.updateScrollBar();
                this.repaint();
        }

    }

    private void updateScrollBar() {
        // With no items there is nothing to scroll, so the bar is disabled.
        if (this.items.size() == 0) {
            this.scrollBar.setEnabled(false);
        } else {
            Option first = this.getItem(0);
            Option last = this.getItem(this.items.size() - 1);
            // Content height runs from the first item's top to the last item's bottom; the first
            // item's negated y is how far the list has scrolled. Example: first at -40, last at
            // 300 with height 40 gives total 380. With a frame height of 200, the bar is enabled
            // at position 40 showing 200 of 380.
            int total = -first.data.getY() + (last.data.getY() + last.data.getHeight());
            if (total > this.getHeight()) {
                this.scrollBar.setEnabled(true);
                this.scrollBar.setRange(-this.getItem(0).data.getBounds().getY(), this.getHeight(), total);
            } else {
                this.scrollBar.setEnabled(false);
            }

        }
    }

    public final void setIconSet(TileSet iconSet) {
        this.iconSet = iconSet;
        this.fireStateChanged("Icons");
    }

    public final Border getItemPadding() {
        return this.itemPadding;
    }

    public final Border getIconPadding() {
        return this.iconPadding;
    }

    public final void onKeyEvent(int type, int keyCode, int action, boolean flag) {
        // Keys are ignored unless focus is active, and only event types 1 and 3 are handled.
        if (this.isFocusActive()) {
            switch(type) {
                case 1:
                case 3:
                    switch(action) {
                        case -4:
                        case 5:
                            // Sideways moves apply only in grid layout, and isRightToLeft() decides
                            // which direction each key moves.
                            if ((this.flags & 32) > 0) {
                                if (this.isRightToLeft()) {
                                    this.focusPrevious();
                                } else {
                                    this.focusNext();
                                }
                            }
                            break;
                        case -3:
                        case 2:
                            if ((this.flags & 32) > 0) {
                                if (this.isRightToLeft()) {
                                    this.focusNext();
                                } else {
                                    this.focusPrevious();
                                }
                            }
                            break;
                        case -2:
                        case 6:
                            // In list layout, down steps to the next item. In grid layout it jumps
                            // one row, capped at the last item: with item 1 selected, 3 columns
                            // and 5 items, min(4, 4) selects item 4. With nothing selected (-1),
                            // it selects item 2.
                            if ((this.flags & 16) > 0) {
                                this.focusNext();
                            } else if (this.items.size() > 0) {
                                this.getItem(Math.min(this.getSelectedIndex() + this.columns, this.items.size() - 1)).requestFocus();
                            }
                            break;
                        case -1:
                        case 1:
                            if ((this.flags & 16) > 0) {
                                this.focusPrevious();
                            } else if (this.items.size() > 0) {
                                // Up jumps one row back in grid layout, stopping at item 0.
                                this.getItem(Math.max(this.getSelectedIndex() - this.columns, 0)).requestFocus();
                            }
                    }
            }

        }
    }

    /**
     * Limits delta so the first item's top never moves below 0 and the last item's bottom never
     * rises above the frame height; the second limit wins when both apply. Example: with the first
     * item at y -30, a delta of 50 becomes 30. Needs at least one item.
     */
    private void scrollBy(int delta) {
        if (this.getItem(0).data.getBounds().getY() + delta > 0) {
            delta = -this.getItem(0).data.getBounds().getY();
        }

        Rectangle lastBounds;
        if ((lastBounds = this.getItem(this.items.size() - 1).data.getBounds()).getY() + lastBounds.getHeight() + delta < this.getHeight()) {
            delta = -lastBounds.getY() - lastBounds.getHeight() + this.getHeight();
        }

        if (delta != 0) {
            Enumeration e = this.items.elements();

            while(e.hasMoreElements()) {
                Option option;
                (option = (Option)e.nextElement()).data.setBounds(option.data.getBounds().getX(), option.data.getBounds().getY() + delta, option.data.getBounds().getWidth(), option.data.getBounds().getHeight());
            }

            this.updateScrollBar();
        }
    }

    public final void onPointerEvent(int type, int x, int y, int detail) {
        switch(type) {
            // A press requests focus and then, through the fall-through, leaves the switch.
            case 4:
                this.requestFocus();
            case 5:
            default:
                break;
            case 7:
                // drag scrolling once the pointer moved more than 3 pixels
                if (Math.abs(this.lastDragY - y) > 3 && this.scrollBar.isEnabled()) {
                    // lastDragY is updated only when a scroll happens, so small movements add up
                    // until they pass the threshold.
                    this.scrollBy(y - this.lastDragY);
                    this.lastDragY = y;
                }
        }

    }

    public final void handlePointerEvent(int type, int x, int y, long time, ViewSlot slot) {
        super.handlePointerEvent(type, x, y, time, slot);
        // A press on the frame itself clears the forwarding target. A press on a child records
        // that child and the drag origin, then places the slot on this frame.
        if (type == 4) {
            if (this.equals(slot.view)) {
                this.activeWidget = null;
                return;
            }

            this.activeWidget = slot.view;
            this.lastDragY = slot.y;
            slot.setPlacement(this, slot.x, slot.y);
        } else if (this.activeWidget != null) {
            this.activeWidget.handlePointerEvent(type, x, y, time, slot);
        }

    }

    /**
     * addItem invalidates on every call, while addItems invalidates once after the whole batch.
     */
    public final void addItem(Option option) {
        this.items.addElement(option);
        this.addChild(option.data);
        this.configureItem(option);
        this.invalidate();
    }

    public final void addItems(Vector options) {
        for(int i = 0; i < options.size(); ++i) {
            Option option = (Option)options.elementAt(i);
            this.items.addElement(option);
            this.addChild(option.data);
            this.configureItem(option);
        }

        this.invalidate();
    }

    /**
     * Copies the frame's buffer mode, flags, icon set, both listeners and both
     * paddings onto the item widget.
     */
    private void configureItem(Option option) {
        option.data.setBufferMode(this.bufferMode);
        option.data.setFlags(this.flags);
        option.data.setAlign(1);
        option.data.setIcons(this.iconSet);
        option.data.addListener(this.focusListener);
        option.data.addListener(this.itemMatcher);
        option.data.setNormalSkin(this.iconPadding);
        option.data.setFocusSkin(this.itemPadding);
    }

    /**
     * Removing an item widget also drops its Option from items; other children go straight to the
     * superclass. A null child throws IllegalArgumentException.
     */
    public final boolean removeChild(Widget child) {
        if (child == null) {
            throw new IllegalArgumentException("null");
        } else {
            Option option;
            Enumeration e = this.items.elements();

            do {
                if (!e.hasMoreElements()) {
                    return super.removeChild(child);
                }
            } while(!(option = (Option)e.nextElement()).data.equals(child));

            this.items.removeElement(option);
            boolean removed = super.removeChild(option.data);
            this.invalidate();
            return removed;
        }
    }

    /**
     * Removes each widget through the superclass to skip the per-item search in removeChild, then
     * swaps in an empty vector, which disables the scroll bar.
     */
    public final void clearItems() {
        Enumeration e = this.items.elements();

        while(e.hasMoreElements()) {
            super.removeChild(((Option)e.nextElement()).data);
        }

        this.items = new Vector();
        this.updateScrollBar();
    }

    public final Option getItem(int index) {
        return (Option)this.items.elementAt(index);
    }

    public final int getItemCount() {
        return this.items.size();
    }

    /**
     * The selected item is the first Option whose isFocused() returns true, or null if there is
     * none.
     */
    private Option findSelectedItem() {
        Enumeration e = this.items.elements();

        Option option;
        do {
            if (!e.hasMoreElements()) {
                return null;
            }
        } while(!(option = (Option)e.nextElement()).isFocused());

        return option;
    }

    public final int getSelectedIndex() {
        Option selected;
        return (selected = this.findSelectedItem()) == null ? -1 : this.items.indexOf(selected);
    }

    /**
     * Selection is made by focusing the item, the same call that key navigation and
     * setFlags use.
     */
    public final void selectItem(int index) {
        this.getItem(index).requestFocus();
    }

    /**
     * Gives other classes in the package static access to the private scrollBy method and the
     * items vector.
     */
    static void scrollFrame(ItemListFrame frame, int delta) {
        frame.scrollBy(delta);
    }

    static Vector getItems(ItemListFrame frame) {
        return frame.items;
    }
}
