/*
 * A group of radio widgets of which one is checked at a time: RadioButtons keep themselves in
 * buttons, RadioItems register as observers.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Vector;

public final class RadioGroup {
    Vector buttons = new Vector();

    public final void addObserver(Object observer) {
        this.buttons.addElement(observer);
    }

    public final void removeObserver(Object observer) {
        this.buttons.removeElement(observer);
    }

    public final Enumeration getObservers() {
        return this.buttons.elements();
    }
}
