/*
 * Reads a registration instruction from a binary response and shows a matching dialog, unless
 * settings already record registration as done. The four fields are read in order: id, phone
 * number, message and expiry time. Id "readme" just shows the message. Id "sms" asks for
 * confirmation, with a PresentationHandler as listener. Id "expire", when the expiry time has
 * passed, shows a dialog whose listener exits the midlet. showSentConfirmation and showSendError
 * replace the current dialog after a send attempt, and the first of them saves the registered
 * flag.
 */
package unnamed;

import contactframe.AppSettings;
import contactframe.ContactFrameMidlet;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Date;

public final class SmsRegisterFlow extends BinderBase {
	private String phoneNumber;
    private ConfirmDialog dialog;

    protected final String getTypeName() {
        return "register";
    }

    public final Widget readDetail(DataInputStream in, Object s, boolean secondResponse) throws IOException {
		if (this.getContext() == null) {
			throw new IllegalStateException("Null manager!");
		}
		ContactFrameMidlet midlet = this.getContext().getMidlet();
		if (midlet == null) {
			throw new IllegalStateException("Null midlet!");
		}
		StringResource resource = midlet.getStringResource();
		// When already registered, this returns before reading anything, so the record's fields
		// stay unread in the stream.
		if ("true".equals(AppSettings.getInstance().getValue("register"))) {
			return null;
		} else {
			// All four fields are read before the id is checked, so the whole record is consumed
			// whatever the id.
			String id = in.readUTF();
			this.phoneNumber = in.readUTF();
			String message = in.readUTF();
			long expire = in.readLong();
			if ("readme".equals(id)) {
				// show message box
				this.dialog = new ConfirmDialog(this.getTitle(), message, 2, null, resource.getString("ok"), resource.getString("cancel"));
				this.dialog.show(this.getContext().getMidlet().getCanvas(), midlet.getVisibleWidget());
			} else if ("sms".equals(id)) {
				// ask if send sms
				this.dialog = new ConfirmDialog(this.getTitle(), message, 4, null, resource.getString("ok"), resource.getString("cancel"));
				this.dialog.addListener(new PresentationHandler(this));
				this.dialog.show(this.getContext().getMidlet().getCanvas(), midlet.getVisibleWidget());
			} else if ("expire".equals(id) && expire < (new Date().getTime())) {
				// Stop app
				this.dialog = new ConfirmDialog(this.getTitle(), message, 2, null, resource.getString("ok"), resource.getString("cancel"));
				// Only an expiry in the past reaches here. An "expire" id with a future time, or
				// any other id, shows no dialog.
				this.dialog.addListener(midlet.getExitAction());
				this.dialog.show(this.getContext().getMidlet().getCanvas(), midlet.getVisibleWidget());
			}
			return null;
		}
	}

	public final void showSentConfirmation() {
		// A dialog must already exist, or this throws NullPointerException. The old dialog is
		// disabled before the new one is shown.
		this.dialog.setEnabled(false);
		StringResource resource = this.getContext().getMidlet().getStringResource();
        this.dialog = new ConfirmDialog(resource.getString("message"), resource.getString("smssent"), 2, 
        new ImageView(this.getContext().getMidlet().getThemeImage("ok.png")), resource.getString("ok"), resource.getString("cancel"));
        this.dialog.show(this.getContext().getMidlet().getCanvas(), this.getContext().getMidlet().getVisibleWidget());
		// Saving the flag makes every later readDetail return at once.
		AppSettings.getInstance().setValue("register", "true");
		AppSettings.getInstance().save();
	}

	public final void showSendError(Exception e) {
		this.dialog.setEnabled(false);
		this.dialog = new ConfirmDialog("error", "Error in sending sms: " + e + "\n" + e.getMessage());
		// After a send error, the only follow-up offered is exiting the app.
		this.dialog.addListener(new ExitAction(this));
		this.dialog.show(this.getContext().getMidlet().getCanvas(), this.getContext().getMidlet().getVisibleWidget());
	}

	static String getPhoneNumber(SmsRegisterFlow flow) {
		return flow.phoneNumber;
	}

	static ConfirmDialog getDialog(SmsRegisterFlow flow) {
		return flow.dialog;
	}

	static ConfirmDialog setDialog(SmsRegisterFlow flow, ConfirmDialog dialog) {
		flow.dialog = dialog;
		return dialog;
	}
}
