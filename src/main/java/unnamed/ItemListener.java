/*
 * Opens a row of an RssFeedPage: the row's ContactItem, held as its user data, is shown as a text
 * page of its title and description.
 */
package unnamed;

final class ItemListener implements EventHandler {
    private final RssFeedPage owner;

    ItemListener(RssFeedPage owner) {
        this.owner = owner;
    }

    public final void handleEvent(Event event) {
        ContactItem item = (ContactItem) ((Widget) event.getSource()).getUserData();
        try {
            Widget page = this.owner.getContext().createFromNode(
                    new TextViewAction(item.getName() + "\n\n" + item.getNumber()), null, true);
            if (page != null) {
                this.owner.getContext().getMidlet().justVisible(page);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
