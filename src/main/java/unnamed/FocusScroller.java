/*
 * Keeps a focused widget visible in its Flow. On a "Focused" notification, when the item really
 * has focus, the frame scrolls just far enough to bring the item's top or bottom edge inside.
 */
package unnamed;

final class FocusScroller implements ConfirmListener {
    private final Flow frame;
    FocusScroller(Flow frame) {
        super();
        this.frame = frame;
    }
    public final void onResult(Object source, String id) {
        if ("Focused".equals(id)) {
            Widget item = (Widget) source;
            if (item.isFocused()) {
                // The top edge is checked first. For a frame 300 high, an item at y 280 with
                // height 40 scrolls by -20, and an item at y -15 scrolls by 15.
                if (item.getY() < 0) {
                        // Scroll up
                        Flow.scrollBy(frame, -item.getY());
                }
                else if ((item.getY() + item.getHeight()) > frame.getHeight()) {
                        // Scroll down
                        Flow.scrollBy(frame, frame.getHeight() - (item.getY() + item.getHeight()));
                }
            }
        }
    }
}
