/*
 * Marker for every kind of listener a Widget2 keeps; each fire method picks its own kind.
 */
package unnamed;

public interface Listener {
}
