/*
 * A lazily created singleton PreferenceStore that loads its stored values on the first getInstance
 * call.
 */
package contactframe;

import unnamed.PreferenceStore;

public final class AppSettings extends PreferenceStore {

    private static AppSettings instance = null;

    public static AppSettings getInstance() {
        if (instance == null) {
            instance = new AppSettings();
            instance.loadFromStore();
        }
        return instance;
    }
}
