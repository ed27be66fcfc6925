/*
 * Forwards an event to its ItemListFrame only after finding the list Option whose label is the
 * event's source and attaching that option to the event. The first match in list order wins, and
 * events with no match are dropped.
 */
package unnamed;

import java.util.Enumeration;

final class ItemMatcher
        implements EventHandler {
    private final ItemListFrame owner;

    public final void handleEvent(Event event) {
        for (Enumeration iterator = ItemListFrame.getItems(owner).elements();
             iterator.hasMoreElements();) {
            Option option = (Option) iterator.nextElement();
            if (option.data.equals(event.getSource())) {
                event.setOption(option);
                owner.dispatchEvent(event);
                return;
            }
        }
    }

    private ItemMatcher(ItemListFrame itemlistframe, byte unused) {
        owner = itemlistframe;
    }

    ItemMatcher(ItemListFrame itemlistframe) {
        this(itemlistframe, (byte) 0);
    }
}
