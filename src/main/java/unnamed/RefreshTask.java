/*
 * Runs when a key has not been pressed again for the repeat delay: it ends the multi-tap cycle of
 * its TextInputField, so the next press of the same digit starts a new character.
 */
package unnamed;

final class RefreshTask implements Runnable {
    private final TextInputField owner;

    RefreshTask(TextInputField owner) {
        this.owner = owner;
    }

    public final void run() {
        TextInputField.clearLastKey(this.owner, 0);
        TextInputField.clearCycleIndex(this.owner, 0);
    }
}
