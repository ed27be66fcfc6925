/*
 * Registered by the midlet as its fourth content widget, focusable and initially disabled. Its
 * children never get separate areas: they all share one rectangle, and they are laid out only when
 * that event code arrives.
 */
package contactframe;

import unnamed.Rectangle;
import unnamed.Widget;

/** Stretches every child over the container's bounds on event 8. */
final class LayoutContainer extends Widget {

    /*
     * (non-Javadoc)
     * @see unnamed.Widget#onEvent(int, java.lang.Object)
     */
    public final void onEvent(int event, Object object) {
        // Any other event code is ignored, so children keep their old bounds until event 8 comes
        // in.
        if (event == 8) {
            Rectangle bounds = this.getLayoutBounds();
            int size = this.getChildCount();
            for (int i = 0; i < size; i++) {
                this.getChild(i).setBounds(
                        bounds.getX(), bounds.getY(), bounds.getWidth(),
                        bounds.getHeight()
                );

            }
        }
    }

    /*
     * Creates a new instance of LayoutContainer class
     */
    LayoutContainer(ContactFrameMidlet midlet) {
    }
}
