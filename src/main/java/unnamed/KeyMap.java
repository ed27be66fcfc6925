/*
 * Maps key codes -6 and -7 to 0xe001 and 0xe002 and passes every other code through unchanged.
 * Input is allowed for any id that contains "intent" in any letter case.
 */
package unnamed;

final class KeyMap extends CanvasHost {

    public final int mapKey(int keyCode) {
        if (keyCode == -6 ) {
            return 0xe001;
        }
        if (keyCode == -7 ) {
            return 0xe002;
        }
        return keyCode; 
        
    }

    public final boolean allowInput(String id) {
        if (id.toLowerCase().indexOf("intent") > -1) {
            return true;
        }
        return false;
    }
}
