/*
 * Abstract base for views that build Widget instances from a type name, an InfoItem node or a
 * typed field value. It holds the midlet, the view name, the owning BackwardManager and an
 * optional ResourceLoader. The constructor registers the new view with its owner through
 * setNavigator, so the owner refers to it before any subclass constructor body runs.
 */
package unnamed;

import contactframe.ContactFrameMidlet;

import java.io.IOException;

public abstract class ViewBase {
    private ContactFrameMidlet midlet;
    private ResourceLoader callback;
    private String name;
    private BackwardManager owner;
    public ViewBase(ContactFrameMidlet midlet, BackwardManager owner, String name) {
            this.midlet = midlet;
            this.name = name;
            this.owner = owner;
            owner.setNavigator(this);
    }
    public final BackwardManager getOwner() {
        return owner;
    }
    public final ContactFrameMidlet getMidlet() {
        return midlet;
    }
    public final String getName() {
        return name;
    }
    public final ResourceLoader getCallback() {
        return this.callback;
    }
    /**
     * The constructor never sets the callback, so getCallback returns null until this is called.
     */
    public final void setCallback(ResourceLoader callback) {
        this.callback = callback;
    }
    public abstract Widget createFromName(String typeName, Object node, boolean compact)
            throws IOException, IllegalAccessException, InstantiationException;
    public abstract Widget createFromNode(InfoItem node, Object node2, boolean compact) throws IOException;
    public abstract Widget createField(InfoItem node, String type, String value, Object node2, boolean compact)
        throws IOException, IllegalAccessException, InstantiationException;
}
