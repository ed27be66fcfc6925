/*
 * Installed on the control bar by justVisible when the history holds more than one entry. It pops
 * the backward history and shows the popped widget, and does nothing when the pop gives null.
 */
package contactframe;

import unnamed.Event;
import unnamed.EventHandler;
import unnamed.Widget;

final class BackActionListener implements EventHandler {

    private final ContactFrameMidlet midlet;

    /*
     * (non-Javadoc)
     * @see unnamed.EventHandler#handleEvent (unnamed.Event)
     */
    public final void handleEvent(Event event) {
        Widget t = midlet.getBackwardManager().pop();
        if (t != null) {
            midlet.justVisible(t);
        }
    }

    BackActionListener(ContactFrameMidlet midlet) {
        this.midlet = midlet;
    }
}
