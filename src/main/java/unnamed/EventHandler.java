/*
 * Listener variant whose single method receives an Event; CommandListener routes panel events
 * through it.
 */
package unnamed;

public interface EventHandler
extends Listener {
    public void handleEvent(Event event);
}
