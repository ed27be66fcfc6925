/*
 * Event handler that ignores its host and every event.
 */
package unnamed;

/**
 * Listener class which does nothing.
 */
final class NoOpListener implements EventHandler {
	NoOpListener(BinderBase host) {
	}

	public final void handleEvent(Event event) {
	}
}
