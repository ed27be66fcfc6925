/*
 * Checks that Theme answers a default from every getter before anything is loaded. It also checks
 * that load parses key=value lines into colours, counts and borders, building each border once.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.junit.Test;

public class ThemeTest {

    @Test
    public void everyGetterAnswersADefaultBeforeALoad() {
        Theme theme = new Theme();
        // An unset border id gives the shared ZeroInsets.ZERO, and unset colours and counts give
        // 0.
        assertSame(ZeroInsets.ZERO, theme.getBorder(4000));
        assertEquals(0, theme.getColor(1005));
        assertEquals(0, theme.getCount(2000));
        assertNull(theme.getImage(3000));
        assertNull(theme.getStyle(1005));
    }

    @Test
    public void aLoadedThemeBuildsItsBorders() throws IOException {
        Theme theme = new Theme();
        // Both CRLF and LF end a line. Values are hex ARGB, a decimal count, or a border kind
        // followed by its comma-separated arguments.
        theme.load(new ByteArrayInputStream(("color.1005=ff102030\r\ncount.2000=5\n"
                + "border.4000=bevel,0,ffffffff,ff000000,ff000000,ff000000,ff336699\n"
                + "border.4007=insets,1,2,3,4\n").getBytes("UTF-8")));
        assertEquals(0xff102030, theme.getColor(1005));
        assertEquals(5, theme.getCount(2000));
        BevelBorder bevel = (BevelBorder) theme.getBorder(4000);
        assertEquals(0xff336699, bevel.getState());
        // A second lookup returns the same BevelBorder instance, so a border is built once and
        // kept.
        assertSame(bevel, theme.getBorder(4000));
        // The insets arguments run top, left, bottom, right.
        Insets insets = theme.getBorder(4007).getInsets();
        assertTrue(insets.top == 1 && insets.left == 2 && insets.bottom == 3 && insets.right == 4);
        // An id that the file does not set still falls back to ZERO after a load.
        assertSame(ZeroInsets.ZERO, theme.getBorder(4001));
    }
}
