/*
 * Checks scrolling and paging of the long text behind the first list entry by comparing screen
 * snapshots. settled takes a snapshot every 100 ms until two in a row match, so any easing has
 * ended before a comparison; after presses a key and then waits the same way. UP and DOWN move the
 * text, LEFT, RIGHT and the page button move it by a page, a drag scrolls it, and nothing moves
 * past the top or the end.
 */
package contactframe;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

import unnamed.PagedTextView;
import unnamed.PlayCanvas;

public class TextViewTest {

    /** What the canvas shows once the easing after a key has ended. */
    private static int[] after(PlayCanvas canvas, int keyCode) throws InterruptedException {
        Emulator.press(canvas, keyCode);
        return settled(canvas);
    }

    private static int[] settled(PlayCanvas canvas) throws InterruptedException {
        int[] shown = Emulator.snapshot(canvas);
        for (int i = 0; i < 30; i++) {
            Thread.sleep(100);
            int[] now = Emulator.snapshot(canvas);
            if (Arrays.equals(shown, now)) {
                return now;
            }
            shown = now;
        }
        // After 30 rounds the last snapshot is returned as it is, and the assertion that follows
        // decides.
        return shown;
    }

    @Test
    public void aLongTextScrollsAndPages() throws Exception {
        ContactFrameMidlet midlet = Emulator.startPastReadme("jad/en.jad");
        PlayCanvas canvas = midlet.getCanvas();
        Emulator.waitForSplash(midlet);
        Emulator.press(canvas, canvas.getKeyCode(Canvas.FIRE));
        PagedTextView view = midlet.getTextView();
        assertSame(view, midlet.getVisibleWidget());
        assertTrue(view.isScrollable());
        int[] top = Emulator.snapshot(canvas);
        // scrolling up or back a page at the top changes nothing
        assertArrayEquals(top, after(canvas, canvas.getKeyCode(Canvas.UP)));
        assertArrayEquals(top, after(canvas, canvas.getKeyCode(Canvas.LEFT)));

        int[] down = after(canvas, canvas.getKeyCode(Canvas.DOWN));
        assertFalse(Arrays.equals(top, down));
        // UP after one DOWN gives back exactly the top screen.
        assertArrayEquals(top, after(canvas, canvas.getKeyCode(Canvas.UP)));

        // Child 1 of the view is a page button; a tap on it shows the next page, and LEFT brings
        // back the top.
        Emulator.tap(view.getChild(1));
        int[] next = settled(canvas);
        assertFalse(Arrays.equals(top, next));
        assertArrayEquals(top, after(canvas, canvas.getKeyCode(Canvas.LEFT)));

        // at the end of the text a further page or line changes nothing
        int[] end = top;
        // RIGHT is pressed until two screens in a row match, which marks the end of the text.
        do {
            next = end;
            end = after(canvas, canvas.getKeyCode(Canvas.RIGHT));
        } while (!Arrays.equals(end, next));
        assertArrayEquals(end, after(canvas, canvas.getKeyCode(Canvas.DOWN)));

        // The drag moves the text, so the screen no longer matches the end page.
        canvas.pointerPressed(60, 40);
        canvas.pointerDragged(60, 100);
        canvas.pointerReleased(60, 100);
        Thread.sleep(100);
        assertFalse(Arrays.equals(end, Emulator.snapshot(canvas)));

        // a restaurant page shows no page buttons, and a text page opened after it has them again
        Emulator.press(canvas, -6);
        // Entries 7 and then 1 open a random restaurant in the same view object, where page button
        // 1 is disabled.
        Emulator.open(midlet, 7);
        Emulator.open(midlet, 1);
        assertSame(view, midlet.getVisibleWidget());
        assertTrue(view.isScrollable());
        assertFalse(view.getChild(1).isEnabled());
        // Two -6 presses return to the main list, and entry 0 opens the text in the same view with
        // the page button enabled again.
        Emulator.press(canvas, -6);
        Emulator.press(canvas, -6);
        Emulator.open(midlet, 0);
        assertTrue(view.getChild(1).isEnabled());
    }
}
