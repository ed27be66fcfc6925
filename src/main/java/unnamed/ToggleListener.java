/*
 * Relays a button press from a confirmation dialog's view as an event whose data is true for the
 * approve button and false otherwise, then hides the dialog depending on its flags.
 */
package unnamed;

final class ToggleListener implements EventHandler
{

    private final ConfirmDialog owner;

    ToggleListener(ConfirmDialog owner)
    {
        this.owner = owner;
    }

    public final void handleEvent(Event event)
    {
        boolean result;
        result = ConfirmView.getApproveButton(ConfirmDialog.getButtons(owner)).equals(event.getSource());

        event.setData(new Boolean(result));
        owner.dispatchEvent(event);
        // flag 0x2 set and flag 0x1 clear: hide the dialog after an answer
        if ((ConfirmDialog.getFlags(owner) & 2) > 0)
        {
            if ((ConfirmDialog.getFlags(owner) & 1) == 0)
            {
                owner.setEnabled(false);
            }
        }
    }
}
