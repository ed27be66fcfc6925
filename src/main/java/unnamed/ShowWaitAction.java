/*
 * Event handler that puts up a wait dialog on an RssFeedPage and starts loading its feed. It
 * disables any previous dialog, clears the mobile flow, and lays out a new ConfirmDialog showing
 * the wait image. It then creates an RssFeedReader limited to 20 items, with the page as its
 * listener. That reader parses the feed named by the page title, and the loader's items are
 * cleared.
 */
package unnamed;

final class ShowWaitAction implements EventHandler {
	private final RssFeedPage screen;

	ShowWaitAction(RssFeedPage screen) {
		this.screen=screen;
	}

	public final void handleEvent(Event e) {
		if(RssFeedPage.getErrorDialog(this.screen) != null){
			RssFeedPage.getErrorDialog(this.screen).setEnabled(false);
		}
		this.screen.getContext().getMidlet().getMobileFlow().removeAllChildren();

		StringResource resource=this.screen.getContext().getMidlet().getStringResource();
		RssFeedPage.setErrorDialog(this.screen, new ConfirmDialog("", resource.getString("wait"), 2,
		new ImageView(this.screen.getContext().getMidlet().getThemeImage("wait.png")), "cancel", "ok"));

		RssFeedPage.getErrorDialog(this.screen).addListener(new ShowWaitHandler(this));
		RssFeedPage.getErrorDialog(this.screen).layoutDialog(this.screen.getContext().getMidlet().getMobileFlow(), 0, 0);

		RssFeedPage.setFeedParser(this.screen, new RssFeedReader());
		RssFeedPage.getFeedParser(this.screen).setLimit(20);
		// The page is registered before parseFeed is called, so no callback made during parsing is
		// missed.
		RssFeedPage.getFeedParser(this.screen).addListener(this.screen);
		RssFeedPage.getFeedParser(this.screen).startLoading(RssFeedPage.getUrl(this.screen));
		if(RssFeedPage.getFeedLoader(this.screen) != null)
			RssFeedPage.getFeedLoader(this.screen).setItems(null);
	}

	static RssFeedPage getScreen(ShowWaitAction action) {
		return action.screen;
	}
}
