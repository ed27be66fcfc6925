/*
 * Focusable widget whose focus always counts as active; it forwards region repaints straight to
 * its PlayCanvas and carries a TextFont as user data.
 */
package unnamed;

final class CanvasPanel extends Widget2 {

    private final PlayCanvas canvas;

    public CanvasPanel(PlayCanvas canvas) {
        this.canvas = canvas;
        this.setFocusable(true);
        this.setUserData(new TextFont());
    }

    public final boolean isFocusActive() {
        return true;
    }

    public final void repaintRegion(int x, int y, int width, int height) {
        this.canvas.repaint(x, y, width, height);
    }
}
