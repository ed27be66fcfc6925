/*
 * Chooses one glyph per character of a string from a CharMap. Each character's StyleSet holds up
 * to four glyphs: normal (isolated), focused (initial), pressed (medial) and disabled (final), and
 * its index holds these bits: 1 a left-to-right character (Latin letters, digits), 2 a
 * right-to-left character, 4 joins to the next letter, 8 joins to the previous letter. A letter
 * takes the form that matches the neighbours it joins, falling back to normal when the font lacks
 * that form. For drawing, runs written against the layout direction are reversed, so that drawing
 * the glyphs in order, left to right or right to left, reads correctly; for measuring the glyphs
 * stay in character order. A character missing from the font takes the glyph of '?'.
 */
package unnamed;

final class TextShaper {

    static CharEntry[] shape(CharMap font, String text, boolean rtl, boolean drawing) {
        int length = text.length();
        StyleSet[] sets = new StyleSet[length];
        for (int i = 0; i < length; i++) {
            sets[i] = (StyleSet) font.charMap.get(new Character(text.charAt(i)));
            if (sets[i] == null) {
                sets[i] = (StyleSet) font.charMap.get(new Character('?'));
            }
        }
        CharEntry[] result = new CharEntry[length];
        for (int i = 0; i < length; i++) {
            StyleSet set = sets[i];
            if (set == null) {
                continue;
            }
            boolean joinsPrevious = i > 0 && sets[i - 1] != null && (sets[i - 1].index & 4) > 0
                    && (set.index & 8) > 0;
            boolean joinsNext = i + 1 < length && sets[i + 1] != null && (set.index & 4) > 0
                    && (sets[i + 1].index & 8) > 0;
            CharEntry form = joinsPrevious ? (joinsNext ? set.medialForm : set.finalForm)
                    : (joinsNext ? set.initialForm : null);
            result[i] = form == null ? set.isolatedForm : form;
        }
        if (drawing) {
            // A run starts and ends with a character of the opposite direction and may hold
            // neutral characters, such as spaces, between them.
            int against = rtl ? 1 : 2;
            for (int i = 0; i < length; i++) {
                if (sets[i] == null || (sets[i].index & against) == 0) {
                    continue;
                }
                int end = i;
                for (int k = i + 1; k < length && sets[k] != null && (sets[k].index & (3 - against)) == 0; k++) {
                    if ((sets[k].index & against) > 0) {
                        end = k;
                    }
                }
                reverse(result, i, end);
                i = end;
            }
        }
        return result;
    }

    private static void reverse(CharEntry[] entries, int from, int to) {
        for (; from < to; from++, to--) {
            CharEntry swap = entries[from];
            entries[from] = entries[to];
            entries[to] = swap;
        }
    }
}
