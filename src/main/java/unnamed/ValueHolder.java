/*
 * Holds a label, value and a point x, y for other package classes; level is reached only through
 * the static setLevel and getLevel accessors.
 */
package unnamed;

public final class ValueHolder {

	private int level;
    String label;
    Object value;
    int x;
    int y;

    public ValueHolder(ImageGrid grid) {
    }

    public final Object getValue() {
        return this.value;
    }

    static int setLevel(ValueHolder holder, int level) {
        holder.level = level;
        return level;
    }

    static int getLevel(ValueHolder holder) {
        return holder.level;
    }
}
