/*
 * Event handler that calls DropDownBox.showPopup on its target for every event, whatever the
 * event holds.
 */
package unnamed;

/**
 * Forwards events to its drop-down box.
 */
final class ActionForwarder implements EventHandler {
	/** The drop-down box that receives the events. */
	private final DropDownBox target;

	/**
	 * Creates an action forwarding event handler.
	 * 
	 * @param target
	 */
	ActionForwarder(DropDownBox target) {
		this.target = target;
	}

	public final void handleEvent(Event event) {
		DropDownBox.showPopup(this.target);
	}
}
