/*
 * Builds the detail view for the "text" type by reusing the midlet's shared PagedTextView instead
 * of creating a widget. readDetail fills that view with the constructor's text, or else with a UTF
 * string read from the stream. It then sets the control bar to the exit action, labelled from the
 * string resource.
 */
package unnamed;

import contactframe.ContactFrameMidlet;

import java.io.DataInputStream;
import java.io.IOException;

public final class TextViewAction extends BinderBase {
    private String text;

    public TextViewAction() {
        super();
    }

    public TextViewAction(String text) {
        super();
        this.text = text;
    }

    protected final String getTypeName() {
        return "text";
    }

    public final Widget readDetail(DataInputStream in,
                                    Object data, boolean readNames) throws IOException {
        // A manager must be attached before readDetail is called, or it throws
        // IllegalStateException.
        if (this.getContext() == null)
            throw new IllegalStateException("Null manager!");
        ContactFrameMidlet midlet = this.getContext().getMidlet();
        PagedTextView textframe = this.getContext().getMidlet()
                .getTextView();
        this.getContext().getMidlet().getStringResource();
        if (textframe == null)
            throw new IllegalStateException("Null frame");
        // Preset text takes priority and the stream is then not read; with neither, the view keeps
        // whatever text it had.
        if (text != null)
            textframe.setText(text);
        else if (in != null)
            textframe.setText(in.readUTF());
        midlet.getControlBar().clearStaleList(null);
        midlet.getControlBar().setSelectListener(midlet.getExitAction());
        midlet.getControlBar().getNextButton().setText(
                midlet.getStringResource().getString("exit"));
        return textframe;
    }
}
