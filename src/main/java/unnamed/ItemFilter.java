/*
 * Thins the characters a CharLookup returns: an excluded one is left out.
 */
package unnamed;

public interface ItemFilter {
    public boolean isExcluded(char c);
}
