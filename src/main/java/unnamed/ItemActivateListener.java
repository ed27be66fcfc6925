/*
 * Opens the target of an activated list item. A non-null option value is converted to a string,
 * built into a widget by the owner's context, and shown through the midlet. A null widget is
 * skipped, and failures are printed and ignored.
 */
package unnamed;

final class ItemActivateListener implements EventHandler {
    private final ListPage owner;

    private ItemActivateListener(ListPage owner, byte tag) {
        this.owner = owner;
    }

    public final void handleEvent(Event event) {
        try {
            Option option;
            if ((option = (Option)event.getData()).getValue() != null) {
                Widget widget;
                if ((widget = this.owner.getContext().createFromName(option.getValue().toString(), null, true)) != null) {
                    this.owner.getContext().getMidlet().justVisible(widget);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    ItemActivateListener(ListPage owner) {
        this(owner, (byte)0);
    }
}
