/*
 * Abstract base for entries that carry an application context, an ordering position, a title and a
 * note, and that turn records read from a DataInputStream into display widgets. Subclasses supply
 * a type tag name and two readers, one for a short summary and one for full detail, each consuming
 * the stream in its own field order. The context is set from outside and is how subclasses reach
 * the application.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Base information object.
 *
 */
public abstract class InfoItem {
  /**
   * Null until setContext is called; subclass readers reach the application through it, so it has
   * to be set before they run.
   */
  private ViewBase context;

  /**
   * Position within its category; 0 until setPosition is called.
   */
  private int position;

  private String title;

  private String note;

  /**
   * Get an ordering position for the object in its category.
   *
   * @return Ordering position.
   */
  public final int getPosition() {
    return position;
  }

  /**
   * Set an ordering position for the object in its category.
   *
   * @param position Ordering position.
   */
  public final void setPosition(final int position) {
    this.position = position;
  }

  /**
   * Accessor.
   *
   * @return Title value.
   */
  public final String getTitle() {
    return title;
  }

  /**
   * Setter method.
   *
   * @param title Title value.
   */
  public final void setTitle(final String title) {
    this.title = title;
  }

  /**
   * Accessor.
   *
   * @return Note value.
   */
  public final String getNote() {
    return note;
  }

  /**
   * Setter method.
   *
   * @param note Note value.
   */
  public final void setNote(final String note) {
    this.note = note;
  }

  /**
   * Accessor.
   *
   * @return Context value.
   */
  public final ViewBase getContext() {
    return context;
  }

  /**
   * Setter method.
   *
   * @param context Context value.
   */
  public final void setContext(final ViewBase context) {
    this.context = context;
  }

  /**
   * Get the tagname for a type.
   *
   * @return Lower-case type name.
   */
  protected abstract String getTypeName();

  /**
   * Read summary info.
   *
   * @param reader Data reader.
   * @param list List UI component access.
   * @param multi Selection flag.
   *
   * @return Component showing the summary.
   */
  public abstract Widget readSummary(final DataInputStream reader,
    final Object list, final boolean multi)
    throws IOException;

  /**
   * Read detailed info.
   *
   * @return Component showing the details of the entry.
   */
  public abstract Widget readDetail(final DataInputStream reader,
    final Object list, final boolean multi)
    throws IOException;
}
