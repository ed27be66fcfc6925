/*
 * Told when a ConfirmDialog is shown and when it is closed.
 */
package unnamed;

public interface DialogCallback {
    public void onShown();

    public void onClosed();
}
