/*
 * An x and y position relative to a parent widget.
 */
package unnamed;

public final class Point {
    private final int x;
    private final int y;

    public Point(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public final String toString() {
        return "Point[" + this.x + "," + this.y + "]";
    }
}
