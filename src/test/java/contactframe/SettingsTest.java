/*
 * Checks that the font and theme chosen under entry 2 are stored and used after a restart. choose
 * checks the focused radio item with FIRE, expects the focus on the OK of a notice, and closes the
 * notice with a second FIRE. The test checks the item one row down, then the item two rows
 * further, and leaves with -7. After the restart it expects the TextFont style in place of
 * CharMap, the given value for colour 1005, and children 2 and 5 of the flow checked while 1 and 4
 * are not.
 */
package contactframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

import unnamed.ButtonItem;
import unnamed.CharMap;
import unnamed.PlayCanvas;
import unnamed.RadioItem;
import unnamed.TextFont;
import unnamed.Theme;
import unnamed.Widget;

public class SettingsTest {

    /** Checks the focused radio item and closes the restart notice. */
    private static void choose(PlayCanvas canvas) throws InterruptedException {
        Emulator.press(canvas, canvas.getKeyCode(Canvas.FIRE));
        Widget ok = Widget.getFocusOwner();
        assertEquals("OK", ((ButtonItem) ok).getText());
        Widget notice = ok.getParent().getParent();
        Emulator.press(canvas, canvas.getKeyCode(Canvas.FIRE));
        assertFalse(notice.isEnabled());
    }

    @Test
    public void theChosenFontAndThemeAreUsedAtTheNextStart() throws Exception {
        ContactFrameMidlet midlet = Emulator.startPastReadme("jad/en.jad");
        PlayCanvas canvas = midlet.getCanvas();
        assertTrue(canvas.getStyle() instanceof CharMap);
        Emulator.open(midlet, 2);
        Emulator.press(canvas, canvas.getKeyCode(Canvas.DOWN));
        choose(canvas);
        Emulator.press(canvas, canvas.getKeyCode(Canvas.DOWN));
        Emulator.press(canvas, canvas.getKeyCode(Canvas.DOWN));
        choose(canvas);
        // After the notice closes, the focus is back on the radio item just checked.
        assertTrue(((RadioItem) Widget.getFocusOwner()).isChecked());
        Emulator.press(canvas, -7);

        midlet = Emulator.restart();
        // The old canvas is used only to look up the FIRE key code; the press goes to the new
        // canvas.
        Emulator.press(midlet.getCanvas(), canvas.getKeyCode(Canvas.FIRE));
        assertTrue(midlet.getCanvas().getStyle() instanceof TextFont);
        assertEquals(0xfffbeedb, Theme.getInstance().getColor(1005));
        Emulator.open(midlet, 2);
        Widget flow = midlet.getMobileFlow();
        assertFalse(((RadioItem) flow.getChild(1)).isChecked());
        assertTrue(((RadioItem) flow.getChild(2)).isChecked());
        assertFalse(((RadioItem) flow.getChild(4)).isChecked());
        assertTrue(((RadioItem) flow.getChild(5)).isChecked());
    }
}
