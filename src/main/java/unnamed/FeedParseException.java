/*
 * Thrown by FeedXmlParser when a feed is not well-formed XML.
 */
package unnamed;

public final class FeedParseException extends Exception {
    public FeedParseException(String message) {
        super(message);
    }
}
