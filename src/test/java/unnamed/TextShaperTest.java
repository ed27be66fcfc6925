/*
 * Builds a small CharMap by hand, giving each character four distinct form entries. It checks that
 * TextShaper.shape picks the isolated, initial, medial or final entry from the joining flags of a
 * letter's neighbours. It also checks that, when asked to draw, shape reverses runs written
 * against the layout direction, while measuring keeps the logical order.
 */
package unnamed;

import static org.junit.Assert.assertSame;

import org.junit.Test;

public class TextShaperTest {
    private final CharMap font = new CharMap();

    /** A character whose four forms are distinct entries. */
    private StyleSet add(char code, int index) {
        StyleSet set = new StyleSet();
        set.code = code;
        set.index = index;
        set.isolatedForm = new CharEntry();
        set.initialForm = new CharEntry();
        set.medialForm = new CharEntry();
        set.finalForm = new CharEntry();
        this.font.charMap.put(new Character(code), set);
        return set;
    }

    @Test
    public void lettersTakeTheFormOfTheNeighboursTheyJoin() {
        // These are the flags as MakeResources encodes them: 2 right-to-left, 4 joins on both
        // sides, 8 joining letter. The alef lacks 4, so it joins only to the letter before it.
        StyleSet beh = add('b', 2 | 4 | 8);
        StyleSet alef = add('a', 2 | 8);
        // In "bab" the first b joins the alef and is initial, the alef is final, and the last b is
        // isolated because the alef does not join forward.
        CharEntry[] bab = TextShaper.shape(this.font, "bab", true, false);
        assertSame(beh.initialForm, bab[0]);
        assertSame(alef.finalForm, bab[1]);
        assertSame(beh.isolatedForm, bab[2]);
        CharEntry[] bbb = TextShaper.shape(this.font, "bbb", true, false);
        assertSame(beh.initialForm, bbb[0]);
        assertSame(beh.medialForm, bbb[1]);
        assertSame(beh.finalForm, bbb[2]);
    }

    @Test
    public void drawingReversesRunsWrittenAgainstTheLayout() {
        StyleSet x = add('x', 1);
        StyleSet y = add('y', 1);
        StyleSet space = add(' ', 0);
        StyleSet beh = add('b', 2 | 4 | 8);
        StyleSet question = add('?', 0);
        // In "bx y " the left-to-right run "x y" at indices 1 to 3 is drawn reversed as "y x",
        // while b and the trailing space keep their places.
        CharEntry[] drawn = TextShaper.shape(this.font, "bx y ", true, true);
        assertSame(beh.isolatedForm, drawn[0]);
        assertSame(y.isolatedForm, drawn[1]);
        assertSame(space.isolatedForm, drawn[2]);
        assertSame(x.isolatedForm, drawn[3]);
        assertSame(space.isolatedForm, drawn[4]);
        // With draw false the logical order stays, and '%', which is absent from the font, is
        // shaped as '?'.
        CharEntry[] measured = TextShaper.shape(this.font, "xy%", true, false);
        assertSame(x.isolatedForm, measured[0]);
        assertSame(question.isolatedForm, measured[2]);
        // In a left-to-right line the run "bb" is reversed for drawing, so the logically first b,
        // in its initial form, lands at index 2.
        CharEntry[] leftToRight = TextShaper.shape(this.font, "xbb", false, true);
        assertSame(beh.finalForm, leftToRight[1]);
        assertSame(beh.initialForm, leftToRight[2]);
    }
}
