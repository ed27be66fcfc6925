/*
 * Loads RSS items and forwards each one to registered RssFeedPage listeners. startLoading hands
 * the URL and this reader to a new HttpFetchThread. parse decodes a stream as UTF-8 and walks its
 * XML events, building a ContactItem from the last title and description text at each item end.
 * Listeners get addItem for each item, and cancel when the document ends or the item limit is
 * passed, or showError when the feed cannot be read. cancel() on the reader stops delivery at the next completed item.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Enumeration;
import java.util.Vector;

import org.kxml2.io.KXmlParser;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * RSS feed loader.
 */
public final class RssFeedReader {
    private Vector listeners = new Vector();
    /**
     * -1 means no item limit.
     */
    private int limit = -1;
    private int itemCount = 0;
    /**
     * Checked only after an item is completed, so parsing stops at the next item end rather than
     * at once.
     */
    private boolean cancelled;
    public RssFeedReader()  {        
    }
    public final void cancel() {
        cancelled = true;
    }
    public final void setLimit(int limit) {
        this.limit = limit;
    }
    public final void startLoading(String url) {
        HttpFetchThread thread = new HttpFetchThread(this, url);
        thread.start();
    }
    /**
     * Parses RSS feed from the specified stream.
     */
    public final void parse(InputStream input) {
        // A null stream is ignored, and listeners receive no cancel call.
        if (input == null) {
            return;
        }       
        Reader reader = null;
        try {
            reader = new InputStreamReader(input, "UTF-8");
            XmlPullParser parser = new KXmlParser();
            parser.setInput(reader);
            parseFeed(parser);
        } 
        catch (Exception e) {
            for (Enumeration enumeration = listeners.elements(); enumeration.hasMoreElements();) {
                ((RssFeedPage) enumeration.nextElement()).showError(e);
            }
        } 
        finally {
            if (reader != null) {
                try {
                    reader.close();
                } 
                catch (Exception e) {
                }
            } 
        }
    }      
    private void parseFeed(XmlPullParser parser) throws IOException, XmlPullParserException {
        int eventType;

        boolean itemTag = false;
        boolean documentEnded = false;
        // These keep the text read at the most recent title and description start tags, whichever
        // element they belong to, until replaced.
        String title = new String();
        String description = new String();

        do {
            eventType = parser.next();
            switch (eventType) {
                case XmlPullParser.END_DOCUMENT:
                    documentEnded = true;
                    break;

                case XmlPullParser.START_TAG:
                    if ("title".equals(parser.getName())) {
                        title = parser.nextText();
                    }
                    else if ("description".equals(parser.getName())) {
                        description = parser.nextText();
                    }
                    else if ("item".equals(parser.getName())) {
                        itemTag = true;
                    }
                    break;

                case XmlPullParser.END_TAG:
                    if ("item".equals(parser.getName())) {
                        if (itemTag) {
                            // Create entry and add to list
                            ContactItem item = new  ContactItem();
                            item.setName(title);
                            item.setNumber(description);

                            itemCount++;
                            // With a limit of 20, the 21st item is never delivered: itemCount
                            // becomes 21, 20 < 21 holds, listeners are cancelled and parsing
                            // returns.
                            if ((limit > -1) && (limit < itemCount)) {
                                // Stop processing data
                                for (Enumeration enumeration = listeners.elements(); enumeration.hasMoreElements();)  {
                                    ((RssFeedPage) enumeration.nextElement()).cancel();
                                }
                                return;
                            }
                            // A cancelled reader returns without calling cancel on its listeners,
                            // unlike the limit and end-of-document paths.
                            if (cancelled) {
                                return;
                            }
                            for (Enumeration enumeration = listeners.elements(); enumeration.hasMoreElements();)  {
                                ((RssFeedPage) enumeration.nextElement()).addItem(item);
                            }
                         }
                         // Reset so that a later item end without a start tag creates nothing.
                         itemTag = false;
                    }
                    break;
            }
        }
        while (!documentEnded);

        // When the document ends, listeners get cancel; for RssFeedPage this closes any error
        // dialog and saves its list.
        for (Enumeration enumeration = listeners.elements(); enumeration.hasMoreElements();) {
            ((RssFeedPage) enumeration.nextElement()).cancel();
        }
    }

    /**
     * Listeners are only appended, never removed, so a page added twice receives every item twice.
     */
    public final void addListener(RssFeedPage listener) {
        listeners.addElement(listener);
    }
    public final Enumeration getListeners() {
        return listeners.elements();
    }
}
