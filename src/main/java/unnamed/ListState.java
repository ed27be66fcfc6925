/*
 * The FormItem for list scenes. Besides what FormItem keeps, it remembers the list's selected
 * entry: layoutChildren reads it from the list, writeState and readState store it with the
 * history, and commit rebuilds the named list with that entry selected. An unnamed list, such as
 * a search result, is still in the shared list when it comes back: only its entry is selected
 * again.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

final class ListState extends FormItem {
    /** -1 means no entry is selected. */
    private int selection = -1;

    public final boolean isSupported(Widget widget) {
        return widget instanceof ItemListFrame;
    }

    public final void layoutChildren() {
        super.layoutChildren();
        this.selection = ((ItemListFrame) getWidget()).getSelectedIndex();
    }

    public final void commit() {
        if (getName() == null) {
            if (this.selection > -1) {
                ((ItemListFrame) getWidget()).selectItem(this.selection);
            }
            return;
        }
        try {
            Widget created = getForm().createFromName(getName(),
                    this.selection > -1 ? new Integer(this.selection) : null, false);
            if (created != null) {
                setWidget(created);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void writeState(DataOutputStream output) throws IOException {
        output.writeInt(this.selection);
    }

    public final void readState(DataInputStream input) throws IOException {
        this.selection = input.readInt();
    }
}
