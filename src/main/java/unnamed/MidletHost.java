/*
 * The application that the shared Flow reports errors to.
 */
package unnamed;

public interface MidletHost {
    public void errorHappened(ErrorInfo info);
}
