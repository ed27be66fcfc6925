/*
 * Holds one character's glyph, advance, origin, box width and StyleSet as public fields, with no
 * behaviour.
 */
package unnamed;

final class CharEntry {
    public char character;
    public int advance;
    public int sourceX;
    public int sourceY;
    public int width;
    public StyleSet entry;
}
