/*
 * Runs on the caret timer: it turns the caret of its CaretState on or off and repaints the
 * owning field's text while that field has the focus.
 */
package unnamed;

final class CaretBlinker implements Runnable {
    private final CaretState caret;

    CaretBlinker(CaretState caret) {
        this.caret = caret;
    }

    public final void run() {
        CaretState.assignShown(this.caret, !CaretState.readShown(this.caret));
        CaretState.getOwner(this.caret).repaintIfFocused();
    }
}
