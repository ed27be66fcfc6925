/*
 * Pop-up list of PopupItems, one row each, as high as the item's content height and as wide
 * as the widest item. setPlacement shows it at an anchor. Up and down keys move the highlight;
 * the select key or a tap on a row chooses that item: the item is told through onShow, the list
 * closes and an Event whose data is the item goes to the listeners.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ItemList extends Popup {
    private Vector items = new Vector();
    private int highlighted;

    public ItemList() {
        setLayout(Theme.getInstance().getBorder(4011));
        setBgColor(Theme.getInstance().getColor(1002) | 0xff000000);
    }

    public final void addChild(PopupItem item) {
        this.items.addElement(item);
        item.setOwner(this);
        item.setRenderer(this);
    }

    public final PopupItem getItem(int index) {
        return (PopupItem) this.items.elementAt(index);
    }

    public final int indexOf(PopupItem item) {
        return this.items.indexOf(item);
    }

    /** Drops the items of an earlier opening. */
    public final void onShow() {
        this.items.removeAllElements();
        this.highlighted = 0;
    }

    public final void setPlacement(Widget anchor, int x, int y) {
        Insets insets = getLayoutInfo();
        int width = 0;
        int height = 0;
        int mark = getStyle().getHeight();
        for (int i = 0; i < this.items.size(); i++) {
            width = Math.max(width, getItem(i).measure(mark));
            height += getItem(i).getContentHeight();
        }
        setSize(width + insets.left + insets.right, height + insets.top + insets.bottom);
        showAt(anchor, x, y);
    }

    protected final void paintContent(Graphics g) {
        Rectangle bounds = getLayoutBounds();
        int y = bounds.getY();
        for (int i = 0; i < this.items.size(); i++) {
            int rowHeight = getItem(i).getContentHeight();
            if (i == this.highlighted) {
                g.setColor(getFgColor());
                g.drawRect(bounds.getX(), y, bounds.getWidth() - 1, rowHeight - 1);
            }
            getItem(i).paintContent(g, rowHeight, bounds.getX(), y);
            y += rowHeight;
        }
    }

    public final void onKeyEvent(int type, int keyCode, int action, boolean virtual) {
        if (type != 1 || this.items.isEmpty()) {
            return;
        }
        if (action == 1) {
            this.highlighted = (this.highlighted + this.items.size() - 1) % this.items.size();
            repaint();
        } else if (action == 6) {
            this.highlighted = (this.highlighted + 1) % this.items.size();
            repaint();
        } else if (action == 8) {
            choose(this.highlighted);
        }
    }

    public final void onPointerEvent(int type, int x, int y, int count) {
        if (type != 6) {
            return;
        }
        int top = getLayoutBounds().getY();
        for (int i = 0; i < this.items.size(); i++) {
            top += getItem(i).getContentHeight();
            if (y < top) {
                choose(i);
                return;
            }
        }
    }

    private void choose(int index) {
        PopupItem item = getItem(index);
        item.onShow();
        setEnabled(false);
        dispatchEvent(new Event(this, item));
    }
}
