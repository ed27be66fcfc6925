package unnamed;

/**
 * Listener for dialogs that return values.
 *
 */
public interface ResultListener extends Listener {
  /**
   * Result callback.
   *
   * @param result Result value.
   * @param sender Sender of the result.
   */
  void onResult(Object result, String sender);
}
