/*
 * Listener of the SMS request dialog of an SmsRegisterFlow. On approval it sends the record's
 * note as an SMS to the record's phone number, with the flow told of the outcome; otherwise it
 * closes the dialog.
 */
package unnamed;

final class PresentationHandler implements EventHandler {
    private final SmsRegisterFlow owner;

    PresentationHandler(SmsRegisterFlow owner) {
        this.owner = owner;
    }

    public final void handleEvent(Event event) {
        if (Boolean.TRUE.equals(event.getData())) {
            SmsSender sender = new SmsSender();
            sender.setNumber(SmsRegisterFlow.getPhoneNumber(this.owner));
            sender.setMessage(this.owner.getNote());
            sender.setListener(this.owner);
            sender.start();
        } else {
            SmsRegisterFlow.getDialog(this.owner).setEnabled(false);
        }
    }
}
