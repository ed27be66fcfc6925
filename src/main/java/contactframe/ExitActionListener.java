/*
 * Shuts the application down: it clears the current display, lets destroyApp save the backward
 * history, then notifies the platform that the MIDlet is destroyed.
 */
package contactframe;

import javax.microedition.lcdui.Display;

import unnamed.Event;
import unnamed.EventHandler;

final class ExitActionListener implements EventHandler {

    private final ContactFrameMidlet midlet;

    /*
     * (non-Javadoc)
     * @see unnamed.EventHandler#handleEvent (unnamed.Event)
     */
    public final void handleEvent(Event event) {
        Display.getDisplay(midlet).setCurrent(null);
        midlet.destroyApp(false);
        midlet.notifyDestroyed();
    }

    ExitActionListener(ContactFrameMidlet midlet) {
        this.midlet = midlet;
    }
}
