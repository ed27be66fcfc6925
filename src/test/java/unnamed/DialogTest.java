/*
 * Tests ConfirmDialog directly. show builds a dialog with the given flags and OK and Cancel
 * labels, stores each answer its listener receives in answers, and shows it over the visible
 * widget. The tests trace how flags set the buttons and the first focus, and that a shown dialog
 * takes the soft keys and arrow keys. They also check that flag 2 makes the dialog close itself
 * after an answer, that its button view can be dragged, and that a dialog shown over the top-level
 * widget is as tall as that widget.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;
import org.microemu.MIDletBridge;

import contactframe.ContactFrameMidlet;
import contactframe.Emulator;

public class DialogTest {
    /**
     * Answers arrive as event data: Boolean.TRUE for approve and Boolean.FALSE for cancel, and the
     * tests read the last one.
     */
    private final Vector answers = new Vector();

    private ConfirmDialog show(ContactFrameMidlet midlet, int flags) {
        ConfirmDialog dialog = new ConfirmDialog("Title", "Message", flags, null, "OK", "Cancel");
        dialog.addListener(new EventHandler() {
            public void handleEvent(Event event) {
                answers.addElement(event.getData());
            }
        });
        dialog.show(midlet.getCanvas(), midlet.getVisibleWidget());
        return dialog;
    }

    @Test
    public void theAnswerReachesTheListenerAndClosingGivesTheKeysBack() throws Exception {
        ContactFrameMidlet midlet = Emulator.startPastReadme("jad/en.jad");
        PlayCanvas canvas = midlet.getCanvas();
        // With flag 4 the cancel button is enabled and the focus starts on approve.
        ConfirmDialog dialog = show(midlet, 4);
        ConfirmView view = ConfirmDialog.getButtons(dialog);
        assertTrue(ConfirmView.getCancelButton(view).isEnabled());
        assertSame(ConfirmView.getApproveButton(view), Widget.getFocusOwner());
        // the soft keys are the dialog's while it is shown
        Emulator.press(canvas, -7);
        assertSame(midlet, MIDletBridge.getCurrentMIDlet());
        // RIGHT moves the focus to cancel, and FIRE answers false.
        Emulator.press(canvas, canvas.getKeyCode(Canvas.RIGHT));
        Emulator.press(canvas, canvas.getKeyCode(Canvas.FIRE));
        assertEquals(Boolean.FALSE, answers.lastElement());
        // without flag 2 an answer leaves the dialog to its listener
        assertTrue(dialog.isEnabled());
        // The dialog still takes the arrow keys after an answer: LEFT returns the focus to
        // approve.
        Emulator.press(canvas, canvas.getKeyCode(Canvas.LEFT));
        assertSame(ConfirmView.getApproveButton(view), Widget.getFocusOwner());
        Emulator.press(canvas, canvas.getKeyCode(Canvas.RIGHT));
        // Disabling the dialog removes it from its parent.
        dialog.setEnabled(false);
        assertSame(null, dialog.getParent());

        dialog = show(midlet, 2);
        view = ConfirmDialog.getButtons(dialog);
        // Flag 2 alone leaves cancel disabled; FIRE then answers true, the dialog closes itself
        // and the focus goes back to the list.
        assertFalse(ConfirmView.getCancelButton(view).isEnabled());
        int y = view.getY();
        // A 20-pixel drag on the button view moves it down by 20.
        canvas.pointerPressed(view.getX() + 10, y + 5);
        canvas.pointerDragged(view.getX() + 10, y + 25);
        canvas.pointerReleased(view.getX() + 10, y + 25);
        assertEquals(y + 20, view.getY());
        Emulator.press(canvas, canvas.getKeyCode(Canvas.FIRE));
        assertEquals(Boolean.TRUE, answers.lastElement());
        assertFalse(dialog.isEnabled());
        assertSame(midlet.getList().getChild(0), Widget.getFocusOwner());
        // With the dialog gone, -7 ends the midlet again.
        Emulator.press(canvas, -7);
        assertFalse(midlet == MIDletBridge.getCurrentMIDlet());
    }

    @Test
    public void aLaidOutDialogTakesTheKeysUntilItCloses() throws Exception {
        ContactFrameMidlet midlet = Emulator.startPastReadme("jad/en.jad");
        PlayCanvas canvas = midlet.getCanvas();
        // Entry 2, then DOWN and FIRE, checks a settings item, which opens the restart notice with
        // the focus on its OK.
        Emulator.open(midlet, 2);
        Emulator.press(canvas, canvas.getKeyCode(Canvas.DOWN));
        Emulator.press(canvas, canvas.getKeyCode(Canvas.FIRE));
        Widget ok = Widget.getFocusOwner();
        Widget notice = ok.getParent().getParent();
        // Back and the pointer on the control bar do nothing while the restart notice is open
        Emulator.press(canvas, -6);
        Emulator.tap(midlet.getControlBar().getPrevButton());
        assertSame(midlet.getMobileFlow(), midlet.getVisibleWidget());
        assertSame(ok, Widget.getFocusOwner());
        Emulator.press(canvas, canvas.getKeyCode(Canvas.FIRE));
        // Once OK closes the notice, -6 works again and goes back to the list.
        assertFalse(notice.isEnabled());
        Emulator.press(canvas, -6);
        assertSame(midlet.getList(), midlet.getVisibleWidget());
    }

    @Test
    public void flagsChooseTheButtonsAndTheFocus() throws Exception {
        ContactFrameMidlet midlet = Emulator.startPastReadme("jad/en.jad");
        // Flags 1 and 0x08 together disable approve and put the focus on the input field.
        ConfirmView view = ConfirmDialog.getButtons(show(midlet, 1 | 0x08));
        assertFalse(ConfirmView.getApproveButton(view).isEnabled());
        assertSame(ConfirmView.getInputField(view), Widget.getFocusOwner());
        // With 4 and 0x80 the focus starts on cancel, which lies wholly to the right of approve.
        view = ConfirmDialog.getButtons(show(midlet, 4 | 0x80));
        assertSame(ConfirmView.getCancelButton(view), Widget.getFocusOwner());
        assertTrue(ConfirmView.getCancelButton(view).getX() >= ConfirmView.getApproveButton(view).getX()
                + ConfirmView.getApproveButton(view).getWidth());
        // shown over the top-level widget itself, the dialog covers it
        Widget root = midlet.getVisibleWidget();
        while (root.getParent() != null) {
            root = root.getParent();
        }
        ConfirmDialog dialog = new ConfirmDialog("Title", "Message", 2, null);
        dialog.show(midlet.getCanvas(), root);
        assertEquals(root.getHeight(), dialog.getHeight());
    }
}
