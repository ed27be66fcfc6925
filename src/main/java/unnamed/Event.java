/*
 * An event passed to EventHandlers: its source widget and a data object. The type and value that
 * some senders give (the key or pointer code that caused it) are not kept.
 */
package unnamed;

public final class Event {
    private Object source;
    private Object data;

    public Event() {
    }

    public Event(Object source, Object data) {
        this.source = source;
        this.data = data;
    }

    public Event(Object source, Object data, int type, int value) {
        this(source, data);
    }

    public final Object getSource() {
        return this.source;
    }

    public final void setSource(Object source) {
        this.source = source;
    }

    public final Object getData() {
        return this.data;
    }

    public final void setData(Object data) {
        this.data = data;
    }

    /** The matched option becomes the event's data. */
    public final void setOption(Option option) {
        this.data = option;
    }
}
