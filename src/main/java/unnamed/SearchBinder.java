/*
 * Binder registered under "SearchItem" that builds the search screen. readDetail reads a position
 * byte and a title, replaces the children of the midlet's shared Flow with a label, a
 * TextInputField and a paged message taken from the string table, and sets the control bar to the
 * back action on the left and a NoOpListener on the right. It returns that shared Flow rather than
 * a new widget.
 */
package unnamed;

import contactframe.ContactFrameMidlet;

import java.io.DataInputStream;
import java.io.IOException;

public final class SearchBinder extends BinderBase {

    protected final String getTypeName() {
        return "SearchItem";
    }

    public final Widget readDetail(final DataInputStream input,
                              final Object context,
                              final boolean isAdmin)
        throws IOException {
        // ContactBinder sets the context before reading, so it is null only when the binder is
        // used outside it.
        if (getContext() == null) {
            throw new IllegalStateException("Null manager!");
        }
        final ContactFrameMidlet midlet = getContext().getMidlet();
        final Flow content = midlet.getMobileFlow();
        final StringResource table = midlet.getStringResource();
        if (content == null) {
            throw new IllegalStateException("Null flow");
        }
        // When reached through readSummary, these replace the position and title that were already
        // read there.
        setPosition(input.readByte());
        setTitle(input.readUTF());

        // The previous content of the shared Flow is discarded, so only one such screen can be
        // shown in it at a time.
        content.removeAllChildren();
        content.addChild(new TextLabel(table.getString("search")));
        // The field types with the midlet's keypad layouts, in the order of its language.
        final TextInputField field = new TextInputField();
        for (int i = 0; i < midlet.getLayouts().length; i++) {
            field.addLayout(midlet.getLayouts()[i]);
        }
        content.addChild(field);
        content.addChild(new PagedTextView(table.getString("message.search")));

        midlet.getControlBar().clearPendingList(null);
        midlet.getControlBar().setChangeListener(midlet.getBackAction());
        midlet.getControlBar().getPrevButton().setText(table.getString("command.back"));
        
        midlet.getControlBar().clearStaleList(null);
        midlet.getControlBar().setSelectListener(new NoOpListener(this));
        midlet.getControlBar().getNextButton().setText(table.getString("command.search"));

        return content;
    }
}
