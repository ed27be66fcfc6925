/*
 * Handles a choice made in a DropDownBox's list. It disables the list frame's parent, shows the
 * chosen option's name in the box's field without the extra flag, and stores the position of the
 * option's value within the box's items as the selected index.
 */
package unnamed;

final class ItemRemoveListener implements EventHandler {
    private final DropDownBox owner;

    private ItemRemoveListener(DropDownBox owner, byte tag) {
        this.owner = owner;
    }

    public final void handleEvent(Event event) {
        ((ItemListFrame)event.getSource()).getParent().setEnabled(false);
        Option option = (Option)event.getData();
        DropDownBox.getField(this.owner).setText(option.getName(), false);
        DropDownBox.setSelectedIndex(this.owner, DropDownBox.getItems(this.owner).indexOf(option.getValue()));
    }

    ItemRemoveListener(DropDownBox owner) {
        this(owner, (byte)0);
    }
}
