/*
 * Event handler for an SmsRegisterFlow that exits the midlet, reached through the flow's manager,
 * whatever event it receives.
 */
package unnamed;

final class ExitAction implements EventHandler {
	private final SmsRegisterFlow owner;

	ExitAction(SmsRegisterFlow owner) {
		this.owner=owner;
	}

	/**
     * Implementation of <code>EventHandler</code>
     *
     * @param e the <code>Event</code>
     */
    public final void handleEvent(Event e) {
		this.owner.getContext().getMidlet().exit();
    }
}
