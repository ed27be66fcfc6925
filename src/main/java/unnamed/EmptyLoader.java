/*
 * BinderBase with no type name or detail view, which RandomRestaurantLoader uses only to parse an
 * entry summary.
 */
package unnamed;

import java.io.DataInputStream;

final class EmptyLoader
extends BinderBase {
    protected final String getTypeName() {
        return null;
    }

    public final Widget readDetail(DataInputStream input, Object data, boolean scroll) {
        return null;
    }

    EmptyLoader(RandomRestaurantLoader randomRestaurantLoader) {
    }
}
