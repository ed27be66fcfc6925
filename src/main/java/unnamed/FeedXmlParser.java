/*
 * Pull parser for feeds over kXML: getEventType moves to the next start tag, end tag or end of
 * document and answers 2, 3 or 1. getText reads the text of the element whose start tag was just
 * read; the parser then stands on that element's end tag, which the next getEventType reports.
 */
package unnamed;

import java.io.IOException;
import java.io.Reader;

import org.kxml2.io.KXmlParser;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

final class FeedXmlParser {
    private final KXmlParser parser = new KXmlParser();
    /** True when getText has already moved the parser onto an end tag. */
    private boolean atEndTag;

    public final void setInput(Reader reader) throws FeedParseException {
        try {
            this.parser.setInput(reader);
        } catch (XmlPullParserException e) {
            throw new FeedParseException(e.getMessage());
        }
    }

    public final int getEventType() throws IOException, FeedParseException {
        if (this.atEndTag) {
            this.atEndTag = false;
            return XmlPullParser.END_TAG;
        }
        try {
            int type;
            do {
                type = this.parser.next();
            } while (type != XmlPullParser.START_TAG && type != XmlPullParser.END_TAG
                    && type != XmlPullParser.END_DOCUMENT);
            return type;
        } catch (XmlPullParserException e) {
            throw new FeedParseException(e.getMessage());
        }
    }

    public final String getName() {
        return this.parser.getName();
    }

    public final String getText() throws IOException, FeedParseException {
        try {
            String text = this.parser.nextText();
            this.atEndTag = true;
            return text;
        } catch (XmlPullParserException e) {
            throw new FeedParseException(e.getMessage());
        }
    }
}
