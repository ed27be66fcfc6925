/*
 * Checks that the list history of the xfbook build survives an exit. First the register value is
 * stored, so no question appears at start. The test then opens entry 8, goes back with -6, reopens
 * it and moves down, and ends the midlet with -7. The restart must come back inside the same
 * submenu at the same row, and -6 there must still return to row 8 of the top list.
 */
package contactframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;
import org.microemu.MIDletBridge;

import unnamed.ItemListFrame;
import unnamed.PlayCanvas;

public class HistoryTest {

    @Test
    public void backExitAndTheNextStartInXfbookMode() throws Exception {
        ContactFrameMidlet midlet = Emulator.start("jad/xfbook.jad");
        // a registered copy asks nothing at start
        AppSettings.getInstance().setValue("register", "true");
        AppSettings.getInstance().save();
        midlet.exit();
        midlet = Emulator.restart();
        PlayCanvas canvas = midlet.getCanvas();
        ItemListFrame list = midlet.getList();
        // At the top list the back button has no text, and inside a submenu it has one; the test
        // uses this to tell the two levels apart.
        assertNull(midlet.getControlBar().getPrevButton().getText());

        Emulator.open(midlet, 8);
        assertEquals("Call us", list.getItem(0).getName());
        assertEquals("\u0628\u0627\u0632\u06af\u0634\u062a", midlet.getControlBar().getPrevButton().getText());
        Emulator.press(canvas, -6);
        assertEquals("About", list.getItem(0).getName());
        assertEquals(8, list.getSelectedIndex());
        assertNull(midlet.getControlBar().getPrevButton().getText());

        // FIRE reopens entry 8 because the selection stayed on it, and DOWN moves the submenu
        // selection to 1 before -7 ends the midlet.
        Emulator.press(canvas, canvas.getKeyCode(Canvas.FIRE));
        Emulator.press(canvas, canvas.getKeyCode(Canvas.DOWN));
        Emulator.press(canvas, -7);
        assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());

        // The restart opens inside the submenu with row 1 selected, so both the submenu and its
        // parent's selection were saved on exit.
        midlet = Emulator.restart();
        list = midlet.getList();
        assertSame(list, midlet.getVisibleWidget());
        assertEquals("Call us", list.getItem(0).getName());
        assertEquals(1, list.getSelectedIndex());
        Emulator.press(midlet.getCanvas(), -6);
        assertEquals(8, list.getSelectedIndex());
    }
}
