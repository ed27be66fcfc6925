/*
 * Dispatches events on a KeyboardPanel2 by comparing the event source with the panel's icons and
 * list, reaching the panel's parts through its static accessors. The first matching branch handles
 * the event and the rest are skipped. Icons either open a list at their own position, toggle the
 * current item, or pass the event to the panel's change or select listener.
 */
package unnamed;

import java.util.Enumeration;

final class CommandListener
implements EventHandler {
    private final KeyboardPanel2 owner;

    private CommandListener(KeyboardPanel2 panel, byte unused) {
        this.owner = panel;
    }

    public final void handleEvent(Event evt) {
        // Toggles the selected item: an enabled item is hidden, a disabled one shown.
        if (KeyboardPanel2.getKeyboardIcon(this.owner).equals(evt.getSource())) {
            if (this.owner.getItem(KeyboardPanel2.getSelectedIndex(this.owner)).isEnabled()) {
                KeyboardPanel2.hideCurrentItemOf(this.owner);
            } else {
                KeyboardPanel2.showCurrentItemOf(this.owner);
            }
        } else if (KeyboardPanel2.getUpIcon(this.owner).equals(evt.getSource())) {
            KeyboardPanel2.getList(this.owner).onShow();
            RadioGroup rd = KeyboardPanel2.getScrollState(this.owner);
            // The group is emptied first so buttons from an earlier opening are no longer
            // deselected along with the new ones.
            rd.buttons.removeAllElements();
            Enumeration items = this.owner.getItems();
            while (items.hasMoreElements()) {
                CanvasItem oldItem = (CanvasItem)items.nextElement();
                // One button per item, pre-selected only for the panel's current item.
                RadioButton rb = new RadioButton(oldItem.getText(), oldItem.equals(this.owner.getCurrentItem()), KeyboardPanel2.getScrollState(this.owner));
                KeyboardPanel2.getList(this.owner).addChild(rb);
            }
            KeyboardPanel2.getList(this.owner).setPlacement(KeyboardPanel2.getUpIcon(this.owner), 0, 0);
        } else if (KeyboardPanel2.getList(this.owner).equals(evt.getSource())) {
            Widget3 item = (Widget3)evt.getData();
            // The chosen widget's position in the list becomes the panel's selected index.
            int newSelected = KeyboardPanel2.getList(this.owner).indexOf(item);
            this.owner.setSelected(newSelected);
        } else if (KeyboardPanel2.getPrevIcon(this.owner).equals(evt.getSource())) {
            if (KeyboardPanel2.getPendingList(this.owner) != null) {
                KeyboardPanel2.getPendingList(this.owner).setPlacement(KeyboardPanel2.getPrevIcon(this.owner), 0, 0);
            } else if (KeyboardPanel2.getChangeListenerOf(this.owner) != null) {
                KeyboardPanel2.getChangeListenerOf(this.owner).handleEvent(evt);
            }
        } else if (KeyboardPanel2.getNextIcon(this.owner).equals(evt.getSource())) {
            if (KeyboardPanel2.getStaleList(this.owner) == null) {
                if (KeyboardPanel2.getSelectListener(this.owner) != null) {
                    KeyboardPanel2.getSelectListener(this.owner).handleEvent(evt);
                }
            } else if (KeyboardPanel2.getStaleList(this.owner).isEnabled()) {
                KeyboardPanel2.getStaleList(this.owner).setEnabled(false);
            } else {
                KeyboardPanel2.getStaleList(this.owner).setPlacement(KeyboardPanel2.getNextIcon(this.owner), 0, 0);
            }
        }
    }

    CommandListener(KeyboardPanel2 panel) {
        this(panel, (byte) 0);
    }
}
