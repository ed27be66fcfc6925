/*
 * Integer rectangle with an origin and a size that nothing in this class changes after
 * construction. It offers point tests in parent and local coordinates, and value equality with a
 * hash code that matches it.
 */
package unnamed;

public final class Rectangle {
    public static final Rectangle ZERO = new Rectangle(0,0,0,0); 
    
    private int x;
    private int y;
    private int width;
    private int height;

    public Rectangle(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public final int getX() {
        return this.x;
    }

    public final int getY() {
        return this.y;
    }

    public final int getWidth() {
        return this.width;
    }

    public final int getHeight() {
        return this.height;
    }

    /**
     * The test is half-open: the left and top edges are inside, and the right and bottom edges are
     * not. For Rectangle(10,20,5,5), point (14,24) is inside and (15,20) is not. A zero or
     * negative width or height contains no point.
     */
    public final boolean contains(int x, int y) {
        if (x >= this.x && x < this.x + this.width && y >= this.y && y < this.y + this.height) {
            return true;
        }
        return false;
    }

    /**
     * Same half-open test, but measured from the rectangle's own corner so x and y are ignored.
     * Rectangle(10,20,5,5).containsLocal(3,3) is true.
     */
    public final boolean containsLocal(int x, int y) {
        if (x >= 0 && x < this.width && y >= 0 && y < this.height) {
            return true;
        }
        return false;
    }

    public final String toString() {
        return new StringBuffer().append("Rectangle[").append(this.x).append(",").append(this.y).
                append(",").append(this.width).append(",").append(this.height).append("]").toString();
    }

    public final boolean equals(Object o) {
        if (!(o instanceof Rectangle)) {
            return false;
        }
        Rectangle r = (Rectangle) o;
        if (this.x == r.x && this.y == r.y && this.width == r.width && this.height == r.height) {
            return true;
        }
        return false;
    }

    /**
     * Folds the fields into seed 413 with multiplier 59, so rectangles that are equal get the same
     * hash. For ZERO the result is 413*59*59*59 = 84821527. Large values wrap around silently.
     */
    public final int hashCode() {
        int ret = 413;
        int ret1 = (ret + this.x) * 59;
        int ret2 = (ret1 + this.y) * 59;
        ret = (ret2 + this.width) * 59;
        ret2 = ret + this.height;

        return ret2;
    }
}
