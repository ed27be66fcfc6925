/*
 * RSS view. readDetail reads a list name and a feed URL and clears the shared mobile flow. It
 * fills the flow from a SavedList of that name or shows a "no RSS" notice, then sets the
 * control bar's select action to a ShowWaitAction with an update label. As an RssFeedReader
 * listener, addItem replaces the notice, adds a list row and appends the item to the SavedList.
 * cancel closes any error dialog and saves the list.
 */
package unnamed;

import contactframe.ContactFrameMidlet;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Loads and displays RSS contents.
 */
public final class  RssFeedPage extends BinderBase {
    private ItemListener itemListener = new  ItemListener(this);
    private SavedList feedLoader;
    private RssFeedReader feedParser;
    private ConfirmDialog errorDialog;
    private PagedTextView emptyNotice;
    private String listName;
    private String url;

    
    protected final String getTypeName() {
        return "rss";
    }

    
    public final  Widget readDetail(DataInputStream inputStream, Object ext, boolean collapse) throws IOException {
        // An owner must be set before this is called; the midlet, flow and string resource are all
        // reached through it.
        if (getContext() == null) {
            throw new IllegalStateException("Null manager!");
        }

        ContactFrameMidlet midlet = getContext().getMidlet();
        Flow mobileFlow = getContext().getMidlet().getMobileFlow();
        StringResource stringResource = getContext().getMidlet().getStringResource();

        if (mobileFlow == null) {
            throw new IllegalStateException("Null frame");
        }

        mobileFlow.removeAllChildren();
        // The stream holds two UTF strings in this order: the saved list's name, then the feed URL.
        listName = inputStream.readUTF();
        url = inputStream.readUTF();
        ContactItem[] items;

        feedLoader = new  SavedList(listName);
        feedLoader.load();
        if (((items = feedLoader.getItems()) != null) && (items.length > 0)) {
            // addItem appends each item to feedLoader again, so it starts empty.
            feedLoader.setItems(null);
            for (int i = 0; i < items.length; i++) {
                addItem(items[i]);
            }
        }
        else {
            emptyNotice = new  PagedTextView(stringResource.getString("rss.norss"));
            mobileFlow.addChild(emptyNotice);
        }

        midlet.getControlBar().clearStaleList(null);
        midlet.getControlBar().setSelectListener(new  ShowWaitAction(this));
        midlet.getControlBar().getNextButton().setText(stringResource.getString("command.update"));

        return mobileFlow;
    }


    public final void addItem(ContactItem item) {
        Flow mobileFlow = getContext().getMidlet().getMobileFlow();
        // The first item removes the empty notice; later calls find it null.
        if (emptyNotice != null) {
            mobileFlow.removeChild(emptyNotice);
            emptyNotice = null;
        }
        // Each row carries its ContactItem as user data for itemListener. feedLoader must already
        // exist, so readDetail has to run before items arrive.
        IconLabel current = new  IconLabel(item.getName(), 1, 16);
        current.addListener(itemListener);
        current.setUserData(item);
        current.setNormalSkin(Theme.getInstance().getBorder(4007));
        current.setFocusSkin(Theme.getInstance().getBorder(4008));
        mobileFlow.addChild(current);
        feedLoader.addItem(item);
    }


    public final void showError(Exception e) {
        e.printStackTrace();
        // Any previous error dialog is disabled before the new one replaces it.
        if (errorDialog != null) {
            errorDialog.setEnabled(false);
        }
        StringResource stringResource = getContext().getMidlet().getStringResource();
        errorDialog = new ConfirmDialog(stringResource.getString("error"), stringResource.getString("rss.error"), 2,
                new  ImageView(getContext().getMidlet().getThemeImage("error.png")));
        

        errorDialog.layoutDialog(getContext().getMidlet().getMobileFlow(), 0, 0);
    }


    public final void cancel() {
        if (errorDialog != null) {
            errorDialog.setEnabled(false);
        }
        // Null until readDetail has run; otherwise the list is saved.
        if (feedLoader != null) {
             feedLoader.save();
        }
    }

    static ConfirmDialog getErrorDialog(RssFeedPage page) {
        return page.errorDialog;
    }

    static ConfirmDialog setErrorDialog(RssFeedPage page, ConfirmDialog dialog) {
        page.errorDialog = dialog;
        return dialog;
    }

    static RssFeedReader getFeedParser(RssFeedPage page) {
        return page.feedParser;
    }

    static RssFeedReader setFeedParser(RssFeedPage page, RssFeedReader parser) {
        page.feedParser = parser;
        return parser;
    }

    static String getUrl(RssFeedPage page) {
        return page.url;
    }

    static SavedList getFeedLoader(RssFeedPage page) {
        return page.feedLoader;
    }
}
