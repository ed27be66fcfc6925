/*
 * Marker for every kind of listener a Widget keeps; each fire method picks its own kind.
 */
package unnamed;

public interface Listener {
}
