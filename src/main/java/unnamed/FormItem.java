/*
 * Saves and restores a form widget's content and focus. When no name is set, layoutChildren
 * snapshots the widget's children; when a name is set, it keeps only the focused child's position.
 * commit then either re-adds the saved children or builds a new widget from the name through the
 * form, and refocuses the saved position. layoutChildren must run before commit, because commit
 * reads the snapshot.
 */
package unnamed;

import contactframe.ContactFrameMidlet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class FormItem {
    private String name;
    private Widget widget;
    private ViewBase form;
    private ContactFrameMidlet midlet;
    private Widget[] children;
    private int selectedIndex;

    public void layoutChildren() {
        if (this.name == null) {
            this.children = new Widget[this.widget.getChildCount()];

            for(int i = 0; i < this.children.length; ++i) {
                this.children[i] = this.widget.getChild(i);
            }
        } else {
            this.children = null;
        }

        Widget focused;
        if ((focused = this.widget.getFocusedChild()) != null) {
            // -1 means no child had focus, so commit skips refocusing.
            this.selectedIndex = this.widget.indexOfChild(focused);
        } else {
            this.selectedIndex = -1;
        }

    }

    public void commit() {
        if (this.name == null) {
            this.widget.removeAllChildren();

            for(int i = 0; i < this.children.length; ++i) {
                this.widget.addChild(this.children[i]);
            }
        } else {
            try {
                Widget created;
                // If the form returns null, the current widget stays. Exceptions are printed and
                // also leave the old widget in place.
                if ((created = this.form.createFromName(this.name, null, false)) != null) {
                    this.setWidget(created);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (this.selectedIndex > -1) {
            // The saved index is applied to whichever widget is current now, so a recreated widget
            // needs a child at that position.
            this.widget.getChild(this.selectedIndex).requestFocus();
        }

    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final ViewBase getForm() {
        return this.form;
    }

    public final void setForm(ViewBase form) {
        this.form = form;
    }

    public final ContactFrameMidlet getMidlet() {
        return this.midlet;
    }

    public final void setMidlet(ContactFrameMidlet midlet) {
        this.midlet = midlet;
    }

    public final Widget getWidget() {
        return this.widget;
    }

    public final void setWidget(Widget widget) {
        if (!this.isSupported(widget)) {
            throw new IllegalArgumentException("Type of widget not supported: " + widget);
        } else {
            this.widget = widget;
        }
    }

    /**
     * Always true here; setWidget relies on it, so an override decides which widgets setWidget
     * accepts.
     */
    public boolean isSupported(Widget widget) {
        return true;
    }

    /**
     * Does nothing in this class, and neither does readState.
     */
    public void writeState(DataOutputStream output) throws IOException {
    }

    public void readState(DataInputStream input) throws IOException {
    }
}
