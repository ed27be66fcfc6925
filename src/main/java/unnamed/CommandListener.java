/*
 * Dispatches events on an InputSelector by comparing the event source with the panel's icons and
 * list, reaching the panel's parts through its static accessors. The first matching branch handles
 * the event and the rest are skipped. Icons either open a list at their own position, toggle the
 * current item, or pass the event to the panel's change or select listener.
 */
package unnamed;

import java.util.Enumeration;

final class CommandListener
implements EventHandler {
    private final InputSelector owner;

    private CommandListener(InputSelector panel, byte unused) {
        this.owner = panel;
    }

    public final void handleEvent(Event evt) {
        // Toggles the selected item: an enabled item is hidden, a disabled one shown.
        if (InputSelector.keyboardIconOf(this.owner).equals(evt.getSource())) {
            if (this.owner.getItem(InputSelector.selectedOf(this.owner)).isEnabled()) {
                InputSelector.hideItem(this.owner);
            } else {
                InputSelector.showItem(this.owner);
            }
        } else if (InputSelector.upIconOf(this.owner).equals(evt.getSource())) {
            InputSelector.listOf(this.owner).onShow();
            RadioGroup rd = InputSelector.radioGroupOf(this.owner);
            // The group is emptied first so buttons from an earlier opening are no longer
            // deselected along with the new ones.
            rd.buttons.removeAllElements();
            Enumeration items = this.owner.getItems();
            while (items.hasMoreElements()) {
                CanvasItem oldItem = (CanvasItem)items.nextElement();
                // One button per item, pre-selected only for the panel's current item.
                RadioButton rb = new RadioButton(oldItem.getText(), oldItem.equals(this.owner.getCurrentItem()), InputSelector.radioGroupOf(this.owner));
                InputSelector.listOf(this.owner).addChild(rb);
            }
            InputSelector.listOf(this.owner).setPlacement(InputSelector.upIconOf(this.owner), 0, 0);
        } else if (InputSelector.listOf(this.owner).equals(evt.getSource())) {
            PopupItem item = (PopupItem)evt.getData();
            // The chosen widget's position in the list becomes the panel's selected index.
            int newSelected = InputSelector.listOf(this.owner).indexOf(item);
            this.owner.setSelected(newSelected);
        } else if (InputSelector.prevIconOf(this.owner).equals(evt.getSource())) {
            if (InputSelector.pendingListOf(this.owner) != null) {
                InputSelector.pendingListOf(this.owner).setPlacement(InputSelector.prevIconOf(this.owner), 0, 0);
            } else if (InputSelector.changeListenerOf(this.owner) != null) {
                InputSelector.changeListenerOf(this.owner).handleEvent(evt);
            }
        } else if (InputSelector.nextIconOf(this.owner).equals(evt.getSource())) {
            if (InputSelector.staleListOf(this.owner) == null) {
                if (InputSelector.selectListenerOf(this.owner) != null) {
                    InputSelector.selectListenerOf(this.owner).handleEvent(evt);
                }
            } else if (InputSelector.staleListOf(this.owner).isEnabled()) {
                InputSelector.staleListOf(this.owner).setEnabled(false);
            } else {
                InputSelector.staleListOf(this.owner).setPlacement(InputSelector.nextIconOf(this.owner), 0, 0);
            }
        }
    }

    CommandListener(InputSelector panel) {
        this(panel, (byte) 0);
    }
}
