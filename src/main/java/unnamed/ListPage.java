/*
 * Fills the midlet's shared list frame with one item per entry of this binder and sets up the
 * control bar for it. readDetail needs a context and a frame from useList, and throws
 * IllegalStateException if either is missing. It clears the frame, picks list or grid layout, adds
 * the items, selects the first one, and restores an earlier selection when one is passed.
 * Activating an item is handled by the ItemActivateListener created here.
 */
package unnamed;

import contactframe.ContactFrameMidlet;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

public final class ListPage extends BinderBase {
    protected final String getTypeName() {
        return "list";
    }

    /**
     * selection must be null or an Integer item index; the boolean flag is not read.
     */
    public final Widget readDetail(DataInputStream input, Object selection, boolean flag) throws IOException {
        if (this.getContext() == null) {
            throw new IllegalStateException("Null manager!");
        } else {
            ContactFrameMidlet midlet = this.getContext().getMidlet();
            ItemListFrame frame = this.getContext().getMidlet().useList(this, new ItemActivateListener(this));
            StringResource strings = this.getContext().getMidlet().getStringResource();
            if (frame == null) {
                throw new IllegalStateException("Null frame");
            } else {
                frame.clearItems();
                if (input != null) {
                    // The mode string "list" maps to frame flag 16 and "gride" maps to 32. Any
                    // other string, or no input at all, uses the midlet's list mode.
                    String mode = input.readUTF();
                    if ("list".equals(mode)) {
                        frame.setFlags(16);
                    } else if ("gride".equals(mode)) {
                        frame.setFlags(32);
                    } else {
                        frame.setFlags(this.getContext().getMidlet().getListMode());
                    }
                } else {
                    frame.setFlags(this.getContext().getMidlet().getListMode());
                }

                Vector options = new Vector();

                for(int i = 0; i < this.getEntries().length; ++i) {
                    String name = this.getEntries()[i].getText();
                    int id = this.getEntries()[i].getIndex();
                    String title = this.getEntries()[i].getTitle();
                    options.addElement(new Option(id, title, "", name));
                }

                // Items get buffer mode only when there are fewer than 10 entries and the midlet
                // is in buffer mode: 9 entries qualify, 10 do not.
                frame.setBufferMode(this.getEntries().length < 10 && this.getContext().getMidlet().isBufferMode());
                frame.addItems(options);
                if (frame.getItemCount() > 0) {
                    // Focusing an item is the same call selectItem makes, so the first
                    // item starts out selected.
                    frame.getItem(0).requestFocus();
                }

                midlet.getControlBar().clearStaleList(null);
                midlet.getControlBar().setSelectListener(midlet.getExitAction());
                midlet.getControlBar().getNextButton().setText(strings.getString("command.exit"));
                // Applied last, so a saved index replaces the default first-item selection.
                if (selection != null) {
                    frame.selectItem(((Integer)selection).intValue());
                }

                return frame;
            }
        }
    }
}
