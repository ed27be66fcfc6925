/*
 * Chooses a CanvasHost from the microedition.platform property once and caches it in a static
 * field. SonyEricssonPlatform is tried first, then KeyMap. A plain CanvasHost is used when neither
 * accepts the platform string.
 */
package unnamed;

public final class Platform {
    private static CanvasHost handler = null;

    public static String getPlatformName() {
        return System.getProperty("microedition.platform");
    }

    public static CanvasHost getHandler() {
        // The handler is built on the first call only, and later calls return the same instance.
        if (handler == null) {
            String s = System.getProperty("microedition.platform");
            SonyEricssonPlatform sonyEricsson = new SonyEricssonPlatform();
            if (sonyEricsson.allowInput(s)) {
                handler = sonyEricsson;
            } else {
                KeyMap keymap = new KeyMap();
                if (keymap.allowInput(s)) {
                    handler = keymap;
                } else {
                    handler = new CanvasHost();
                }
            }
        }
        return handler;
    }


}
