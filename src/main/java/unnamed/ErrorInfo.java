/*
 * Describes an error reported to a MidletHost.
 */
package unnamed;

public final class ErrorInfo {
}
