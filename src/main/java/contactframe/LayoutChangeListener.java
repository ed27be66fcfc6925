/*
 * Registered on the control bar in startApp. Every result recomputes the midlet's layout through
 * relayout, whatever its source or route, so the content area follows the control bar's current
 * item.
 */
package contactframe;

import unnamed.ConfirmListener;

final class LayoutChangeListener implements ConfirmListener {

    private final ContactFrameMidlet midlet; // Reference of pointer to main midlet

    /*
     * (non-Javadoc)
     * @see
     * unnamed.ConfirmListener#onResult(java.lang.Object
     * , java.lang.String)
     */
    public final void onResult(Object source, String route) {
        ContactFrameMidlet.relayout(this.midlet);
    }

    /*
     * Creates a new instance of LayoutChangeListener class
     */
    LayoutChangeListener(ContactFrameMidlet midlet) {
        this.midlet = midlet;
    }
}
