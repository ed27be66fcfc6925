/*
 * A widget shown over the top of an anchor's widget tree. showAt adds it as the last child of the
 * topmost ancestor, at the anchor's position plus an offset, above the anchor when it would not
 * fit below, and gives it the focus. It starts hidden; setEnabled(false) closes it: it leaves the
 * tree and the focus goes back to the widget that held it before, or, when that one has left the
 * tree meanwhile, to the scene that held it. A modal popup turns the canvas's registered key
 * handlers (the soft keys) off while it is shown and on again when it closes.
 */
package unnamed;

public class Popup extends Widget {
    private Widget previousFocus;
    private Widget previousScene;
    private boolean modal;
    private DialogCallback canvas;

    public Popup() {
        setEnabled(false);
    }

    public final void setModal(boolean modal) {
        this.modal = modal;
    }

    public void showAt(Widget anchor, int dx, int dy) {
        int x = dx;
        int y = dy;
        Widget root = anchor;
        for (; root.getParent() != null; root = root.getParent()) {
            x += root.getX();
            y += root.getY();
        }
        if (y + getHeight() > root.getHeight()) {
            y -= dy + getHeight();
        }
        x = Math.max(0, Math.min(x, root.getWidth() - getWidth()));
        if (getParent() != null) {
            getParent().removeChild(this);
        }
        this.previousFocus = Widget.getFocusOwner();
        this.previousScene = root.getFocusedChild();
        root.addChild(this);
        setPosition(x, Math.max(0, y));
        setEnabled(true);
        requestFocus();
        if (this.modal && root instanceof CanvasPanel) {
            this.canvas = ((CanvasPanel) root).getCanvas();
            this.canvas.onShown();
        }
    }

    public void onEvent(int event, Object detail) {
        if (event == 10 && getParent() != null) {
            repaint();
            getParent().removeChild(this);
            if (this.canvas != null) {
                this.canvas.onClosed();
                this.canvas = null;
            }
            if (this.previousFocus != null && this.previousFocus.getParent() != null) {
                this.previousFocus.requestFocus();
            } else if (this.previousScene != null && this.previousScene.getParent() != null) {
                this.previousScene.requestFocus();
            }
        }
    }
}
