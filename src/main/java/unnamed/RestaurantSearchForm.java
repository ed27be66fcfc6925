/*
 * Binder for the restaurant search form. Its search records the term it was given.
 */
package unnamed;

import java.io.DataInputStream;

public final class RestaurantSearchForm extends BinderBase {
    private String searchTerm;

    protected final String getTypeName() {
        return "RestaurantSearchForm";
    }

    public final Widget2 readDetail(DataInputStream input, Object context, boolean flag) {
        return null;
    }

    static void setSearchTerm(RestaurantSearchForm form, String term) {
        form.searchTerm = term;
    }
}
