/*
 * Routes MIDP canvas callbacks into a CanvasPanel that holds the scene tree, so painting, key,
 * pointer, visibility and resize events all go through it. Keys reach the panel first and then,
 * while handlers are enabled, one widget registered for the raw key code or its game action. A
 * pointer press lets the panel pick a view into a ViewSlot. That view alone then receives the
 * drags and the release, in coordinates offset from the press.
 */
package unnamed;

import java.util.Hashtable;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class PlayCanvas
extends Canvas implements DialogCallback {
    private CanvasPanel sceneManager = new CanvasPanel(this);
    private ViewSlot pointerState = new ViewSlot(this);
    /**
     * Raw key codes and game actions share one key space, so a handler registered under a number
     * matches either kind.
     */
    private Hashtable keyHandlers = new Hashtable();
    /**
     * Gates only the registered handlers; the scene panel gets every key regardless.
     */
    private boolean keyHandlingEnabled = true;

    public PlayCanvas() {
        this(true);
    }

    private PlayCanvas(boolean fullScreen) {
        this.setFullScreenMode(true);
        // Sized after the switch to full-screen so the first bounds cover the whole display;
        // sizeChanged keeps them current afterwards.
        this.sceneManager.setBounds(0, 0, this.getWidth(), this.getHeight());
    }

    public final void showScene(Widget scene) {
        this.sceneManager.setRoot(scene);
    }

    public final void pushScene(Widget scene, int index) {
        this.sceneManager.insertChild(scene, index);
    }

    public final void removeScene(Widget scene) {
        this.sceneManager.removeChild(scene);
    }

    public final int getStackDepth() {
        return this.sceneManager.getChildCount();
    }

    public final void paint(Graphics g) {
        this.sceneManager.paint(g);
    }

    public final void keyPressed(int keyCode) {
        this.dispatchKey(1, keyCode, false);
    }

    public final void keyReleased(int keyCode) {
        this.dispatchKey(2, keyCode, false);
    }

    public final void keyRepeated(int keyCode) {
        this.dispatchKey(3, keyCode, false);
    }

    public final void dispatchKey(int eventType, int code, boolean virtual) {
        // Virtual keys carry raw soft-key codes that are mapped to game actions here
        int gameKey = virtual ? (code == -1 ? UP : (code == -2 ? DOWN : (code == -3 ? LEFT : (code == -4 ? RIGHT : (code == -10 ? FIRE : 0)))) ) : this.getGameAction(code);
        // A virtual -3, for example, reaches both receivers as game key 2; virtual codes outside
        // the five listed give 0. Event types are 1 press, 2 release, 3 repeat.
        this.sceneManager.handleKeyEvent(eventType, code, gameKey, virtual);
        if (this.keyHandlingEnabled) {
            // The raw code is tried first, so a handler for the exact key wins over one for its
            // game action.
            Widget keyWidget = (Widget)this.keyHandlers.get(new Integer(code));
            if (keyWidget == null) {
                keyWidget = (Widget)this.keyHandlers.get(new Integer(gameKey));
            }
            if (keyWidget != null) {
                keyWidget.onKeyEvent(eventType, code, gameKey, virtual);
            }
        }
    }

    public final void pointerPressed(int x, int y) {
        // A press while a view still holds the pointer first sends that view a release, so no
        // gesture is left open.
        if (this.pointerState.view != null) {
            this.pointerReleased(x, y);
        }
        // The panel records the hit view and coordinates in pointerState, and the next two lines
        // turn them into an offset. Example: a press at x 50 with stored x 10 leaves 40, so a
        // later drag to 60 is delivered as 20.
        this.sceneManager.handlePointerEvent(4, x, y, 0L, this.pointerState);
        this.pointerState.x = x - this.pointerState.x;
        this.pointerState.y = y - this.pointerState.y;
    }

    public final void pointerReleased(int x, int y) {
        if (this.pointerState.view != null) {
            this.pointerState.view.handlePointerEvent(5, x - this.pointerState.x, y - this.pointerState.y, System.currentTimeMillis(), null);
            // Clearing the view ends the gesture; drags and releases are ignored until the next
            // press sets one.
            this.pointerState.view = null;
        }
    }

    public final void pointerDragged(int x, int y) {
        if (this.pointerState.view != null) {
            this.pointerState.view.handlePointerEvent(7, x - this.pointerState.x, y - this.pointerState.y, 0L, null);
        }
    }

    public final void showNotify() {
        this.sceneManager.broadcastEvent(9, null);
    }

    public final void hideNotify() {
        this.sceneManager.broadcastEvent(10, null);
    }

    public final void sizeChanged(int w, int h) {
        this.sceneManager.setBounds(0, 0, w, h);
    }

    public final TextRenderer getStyle() {
        return this.sceneManager.getStyle();
    }

    public final void setStyle(TextRenderer style) {
        this.sceneManager.setStyle(style);
    }

    /** Direction 1 lays the scenes out right to left, 0 left to right. */
    public final void setDirection(int direction) {
        this.sceneManager.setDirection(direction);
    }

    public final void onShown() {
        this.keyHandlingEnabled = false;
    }

    public final void onClosed() {
        this.keyHandlingEnabled = true;
    }

    public final void registerKeyHandler(int keyCode, Widget handler) {
        // Replaces any earlier handler for the same number; Hashtable rejects a null handler with
        // NullPointerException.
        this.keyHandlers.put(new Integer(keyCode), handler);
    }
}
