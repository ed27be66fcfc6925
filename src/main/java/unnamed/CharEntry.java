/*
 * Holds one character's glyph, advance, origin, box width and StyleSet as public fields, with no
 * behaviour.
 */
package unnamed;

final class CharEntry {
    public char glyph;
    public int advanceWidth;
    public int originX;
    public int originY;
    public int boxWidth;
    public StyleSet shape;
}
