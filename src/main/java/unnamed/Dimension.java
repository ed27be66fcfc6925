/*
 * A mutable width and height pair, used for preferred sizes.
 */
package unnamed;

public final class Dimension {
    private int width;
    private int height;

    public Dimension(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public final int getWidth() {
        return this.width;
    }

    public final int getHeight() {
        return this.height;
    }

    public final void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
