/*
 * Listener variant told of a named state change of its source; Widget.fireStateChanged calls it.
 */
package unnamed;

public interface ConfirmListener extends Listener {
    public void onResult(Object source, String name);
}
