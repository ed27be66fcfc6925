/*
 * Focusable widget whose focus always counts as active; it forwards region repaints straight to
 * its PlayCanvas and carries a TextFont as user data.
 */
package unnamed;

final class CanvasPanel extends Widget {

    private final PlayCanvas canvas;

    public CanvasPanel(PlayCanvas canvas) {
        this.canvas = canvas;
        this.setFocusable(true);
        this.setUserData(new TextFont());
    }

    /** Replaces every scene with this one. */
    public final void setRoot(Widget scene) {
        this.removeAllChildren();
        this.addChild(scene);
    }

    public final PlayCanvas getCanvas() {
        return this.canvas;
    }

    public final boolean isFocusActive() {
        return true;
    }

    public final void repaintRegion(int x, int y, int width, int height) {
        this.canvas.repaint(x, y, width, height);
    }
}
