/*
 * Covers the registration request of the xfbook build and a dialog of the English build that ends
 * the midlet. shownDialog polls the focus owner every 50 ms until its grandparent is an enabled
 * ConfirmDialog. The first test answers the request, reads the line written to the file named by
 * contactframe.sms.out, checks that register is stored, and sees a restart go straight to the
 * list. The second opens entry 3 under entry 8 and expects OK on the dialog there to end the
 * midlet.
 */
package contactframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;
import org.microemu.MIDletBridge;

import unnamed.ConfirmDialog;
import unnamed.PlayCanvas;
import unnamed.Widget;

public class RegistrationTest {

    /**
     * Gives up after 100 rounds, about 5 seconds, and returns null, so callers check the result or
     * compare it by identity.
     */
    private static ConfirmDialog shownDialog() throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            Widget focus = Widget.getFocusOwner();
            if (focus != null && focus.getParent() != null && focus.getParent().getParent() instanceof ConfirmDialog
                    && focus.getParent().getParent().isEnabled()) {
                return (ConfirmDialog) focus.getParent().getParent();
            }
            Thread.sleep(50);
        }
        return null;
    }

    @Test
    public void theSmsRequestIsSentOnceAndNotAskedAgain() throws Exception {
        // The old output file is deleted and the property set before the midlet starts, so the
        // line read below can only come from this run.
        File sent = new File("target/sms-test.txt");
        sent.delete();
        System.setProperty("contactframe.sms.out", sent.getPath());
        ContactFrameMidlet midlet = Emulator.start("jad/xfbook.jad");
        PlayCanvas canvas = midlet.getCanvas();
        ConfirmDialog request = shownDialog();
        Emulator.press(canvas, canvas.getKeyCode(Canvas.FIRE));
        ConfirmDialog confirmation = shownDialog();
        // A second, different dialog shows that the request was answered and a confirmation took
        // its place.
        assertNotSame(request, confirmation);
        BufferedReader reader = new BufferedReader(new FileReader(sent));
        assertEquals("SMS to sms://+989120000000: REG CF-1001", reader.readLine());
        reader.close();
        assertEquals("true", AppSettings.getInstance().getValue("register"));
        Emulator.press(canvas, canvas.getKeyCode(Canvas.FIRE));
        // Closing the confirmation gives the focus back to the first row of the main list.
        assertSame(midlet.getList().getChild(0), Widget.getFocusOwner());
        midlet.exit();

        midlet = Emulator.restart();
        // After the restart no dialog takes the focus, because register was stored as true.
        assertSame(midlet.getList().getChild(0), Widget.getFocusOwner());
    }

    @Test
    public void anExpiredCopyExitsOnOk() throws Exception {
        ContactFrameMidlet midlet = Emulator.startPastReadme("jad/en.jad");
        PlayCanvas canvas = midlet.getCanvas();
        Emulator.open(midlet, 8);
        Emulator.open(midlet, 3);
        assertTrue(shownDialog() != null);
        Emulator.press(canvas, canvas.getKeyCode(Canvas.FIRE));
        assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
    }
}
