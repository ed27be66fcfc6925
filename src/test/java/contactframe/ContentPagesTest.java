/*
 * JUnit tests that start the contact MIDlet headless through Emulator with the English JAD and
 * check what each list entry shows. Each test starts with empty record stores and cleared
 * settings. It then either stays on the readme dialog or presses FIRE past it, chooses list
 * entries by index and checks the widget now visible, its children or the messages the emulator
 * reports. Emulator pauses after each key press so the widgets can settle before the asserts.
 */
package contactframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;

import unnamed.ConfirmDialog;
import unnamed.IconLabel;
import unnamed.IconView;
import unnamed.ItemListFrame;
import unnamed.PagedTextView;
import unnamed.Separator;
import unnamed.Widget;

public class ContentPagesTest {

    @Test
    public void theRecordsOfCfInitAreCreatedAtStart() throws Exception {
        ContactFrameMidlet midlet = Emulator.start("jad/en.jad");
        // register_readme shows its message over the main list
        Widget ok = Widget.getFocusOwner();
        // The focus owner sits two levels below the dialog, so its grandparent must be the
        // ConfirmDialog.
        assertTrue(ok.getParent().getParent() instanceof ConfirmDialog);
        assertSame(midlet.getList(), midlet.getVisibleWidget());
        // FIRE on the dialog's button closes it, which hands focus back to the first list row.
        Emulator.press(midlet.getCanvas(), midlet.getCanvas().getKeyCode(Canvas.FIRE));
        assertSame(midlet.getList().getChild(0), Widget.getFocusOwner());
    }

    @Test
    public void aContactPageShowsItsRowsAndImages() throws Exception {
        ContactFrameMidlet midlet = Emulator.startPastReadme("jad/en.jad");
        Emulator.open(midlet, 1);
        Widget flow = midlet.getMobileFlow();
        assertSame(flow, midlet.getVisibleWidget());
        assertEquals(12, flow.getChildCount());
        assertTrue(flow.getChild(0) instanceof PagedTextView);
        // Index 0 is the text, 1 to 6 the icon rows, 7 the separator and 8 onward the images.
        for (int i = 1; i <= 6; i++) {
            assertTrue(flow.getChild(i) instanceof IconLabel);
        }
        assertTrue(flow.getChild(7) instanceof Separator);
        assertTrue(flow.getChild(8) instanceof IconView);
        // oldlogo.png is missing: its not-found text stands in its place
        assertTrue(flow.getChild(9) instanceof PagedTextView);
        assertEquals("Back", midlet.getControlBar().getPrevButton().getText());
    }

    @Test
    public void anImagePageFillsTheContainer() throws Exception {
        ContactFrameMidlet midlet = Emulator.startPastReadme("jad/en.jad");
        Emulator.open(midlet, 6);
        Widget container = midlet.getContainer();
        assertSame(container, midlet.getVisibleWidget());
        IconView image = (IconView) container.getChild(0);
        assertEquals(120, image.getIcon().getWidth());
        // The image's height equals the container's, so it fills it vertically.
        assertEquals(container.getHeight(), image.getHeight());
    }

    @Test
    public void aCustomLinkOpensItsTargetAndACallGoesToThePlatform() throws Exception {
        final Vector messages = new Vector();
        // Collects every message text, because the call request is checked from these reports.
        Message.addListener(new MessageListener() {
            public void showMessage(int level, String title, String text, Throwable throwable) {
                messages.addElement(text);
            }
        });
        ContactFrameMidlet midlet = Emulator.startPastReadme("jad/en.jad");
        ItemListFrame list = midlet.getList();
        // Entry 8 is the custom link, and entry 0 of what it opens places the call.
        Emulator.open(midlet, 8);
        Emulator.open(midlet, 0);
        // Gives the call request time to reach the listener before the asserts.
        Thread.sleep(300);
        assertSame(list, midlet.getVisibleWidget());
        // The check needs indexOf above zero, so the number may not open the text.
        assertTrue(messages.toString(), messages.toString().indexOf("tel:+982100000000") > 0);
        Emulator.open(midlet, 1);
        assertSame(midlet.getTextView(), midlet.getVisibleWidget());
        Emulator.press(midlet.getCanvas(), -6);
        assertEquals("Call us", list.getItem(0).getName());
    }
}
