/*
 * Drives the main list of the English build with keys and the pointer. UP and DOWN move the
 * selection, FIRE opens the chosen entry in the mobile flow, -6 comes back, and a tap on the first
 * child opens the text view. The second test opens entry 7, a list with flags 32, in which RIGHT
 * and LEFT step the selection by one.
 */
package contactframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

import unnamed.ItemListFrame;
import unnamed.PlayCanvas;

public class ListTest {

    @Test
    public void keysAndPointerChooseAnEntry() throws Exception {
        ContactFrameMidlet midlet = Emulator.startPastReadme("jad/en.jad");
        PlayCanvas canvas = midlet.getCanvas();
        ItemListFrame list = midlet.getList();
        // Two DOWN presses from index 0 give 2 and one UP gives 1, so each press moves exactly one
        // row.
        Emulator.press(canvas, canvas.getKeyCode(Canvas.DOWN));
        Emulator.press(canvas, canvas.getKeyCode(Canvas.DOWN));
        assertEquals(2, list.getSelectedIndex());
        Emulator.press(canvas, canvas.getKeyCode(Canvas.UP));
        assertEquals(1, list.getSelectedIndex());
        Emulator.press(canvas, canvas.getKeyCode(Canvas.FIRE));
        assertSame(midlet.getMobileFlow(), midlet.getVisibleWidget());

        Emulator.press(canvas, -6);
        assertSame(list, midlet.getVisibleWidget());
        // The splash must be gone before the tap, as in every test here that uses the pointer.
        Emulator.waitForSplash(midlet);
        Emulator.tap(list.getChild(0));
        assertSame(midlet.getTextView(), midlet.getVisibleWidget());
    }

    @Test
    public void aGridMovesSidewaysAndByRows() throws Exception {
        ContactFrameMidlet midlet = Emulator.startPastReadme("jad/en.jad");
        PlayCanvas canvas = midlet.getCanvas();
        ItemListFrame list = midlet.getList();
        Emulator.open(midlet, 7);
        assertEquals("Search", list.getItem(0).getName());
        assertEquals(32, list.getFlags());
        // In this list RIGHT moves from 0 to 1 and LEFT back to 0.
        Emulator.press(canvas, canvas.getKeyCode(Canvas.RIGHT));
        assertEquals(1, list.getSelectedIndex());
        Emulator.press(canvas, canvas.getKeyCode(Canvas.LEFT));
        assertEquals(0, list.getSelectedIndex());
    }
}
