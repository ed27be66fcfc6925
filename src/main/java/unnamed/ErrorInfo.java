/*
 * Describes an error reported to a MidletHost.
 */
package unnamed;

public final class ErrorInfo {
    private final Exception error;

    public ErrorInfo(Exception error) {
        this.error = error;
    }

    public final Exception getError() {
        return this.error;
    }
}
