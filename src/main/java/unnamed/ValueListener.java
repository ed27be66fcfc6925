/*
 * Callback that receives an integer value together with the object that produced it.
 */
package unnamed;

public interface ValueListener extends Listener {
    public void onValue(Object source, int value);
}
