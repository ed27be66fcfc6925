/*
 * On its event it stops the feed parser of the screen held by the ShowWaitAction and disables that
 * screen's error dialog.
 */
package unnamed;

final class ShowWaitHandler implements EventHandler {

  private final ShowWaitAction screen;

  ShowWaitHandler(final ShowWaitAction screen) {
    this.screen = screen;
  }

  public final void handleEvent(final Event event) {
    RssFeedPage.getFeedParser(ShowWaitAction.getScreen(screen)).cancel();
    final ConfirmDialog dialog = RssFeedPage.getErrorDialog(ShowWaitAction
        .getScreen(screen));
    dialog.setEnabled(false);
  }

}
