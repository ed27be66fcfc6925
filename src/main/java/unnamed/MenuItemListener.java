/*
 * Opens the target of a chosen menu entry for a SelectMapLoader. When the event's ValueHolder has
 * a non-null value, its string is passed to the context's createFromName and the resulting widget
 * is shown through justVisible. A null widget is skipped, and exceptions are printed instead of
 * propagated.
 */
package unnamed;

final class MenuItemListener implements EventHandler {
    private final SelectMapLoader owner;

    private MenuItemListener(SelectMapLoader owner, byte tag) {
        this.owner = owner;
    }

    public final void handleEvent(Event event) {
        try {
            ValueHolder holder;
            if ((holder = (ValueHolder)event.getData()).getValue() != null) {
                Widget widget;
                if ((widget = this.owner.getContext().createFromName(holder.getValue().toString(), null, true)) != null) {
                    this.owner.getContext().getMidlet().justVisible(widget);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    MenuItemListener(SelectMapLoader owner) {
        this(owner, (byte)0);
    }
}
