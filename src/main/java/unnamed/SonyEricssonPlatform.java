/*
 * A CanvasHost that accepts a platform string containing p990, m600 or w950 in any letter case;
 * Platform tries it before KeyMap.
 */
package unnamed;

final class SonyEricssonPlatform extends CanvasHost {
    public final boolean allowInput(String specifier) {
        if (specifier.toLowerCase().indexOf("p990") > -1) {
            return true;
        }
        if (specifier.toLowerCase().indexOf("m600") > -1) {
            return true;
        }
        if (specifier.toLowerCase().indexOf("w950") > -1) {
            return true;
        }
        return false;
    }
}
