/*
 * The English on-screen keyboard of the control bar.
 */
package unnamed;

public final class LatinItem extends CanvasItem {
    private final String name;

    public LatinItem(PlayCanvas canvas, String name) {
        super(canvas);
        this.name = name;
    }

    public final String getText() {
        return this.name;
    }
}
