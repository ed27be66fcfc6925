/*
 * Checks the image map under entry 5, an ImageGrid that fills the container. No cell is selected
 * at first; LEFT, RIGHT and UP move the selection between cells and wrap around. FIRE, or a second
 * tap on the selected region, opens that region's page in the text view. A first tap on a region
 * only selects it.
 */
package contactframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

import unnamed.ImageGrid;
import unnamed.PlayCanvas;

public class SelectMapTest {

    private static ImageGrid openMap(ContactFrameMidlet midlet) throws InterruptedException {
        Emulator.open(midlet, 5);
        assertSame(midlet.getContainer(), midlet.getVisibleWidget());
        return (ImageGrid) midlet.getContainer().getChild(0);
    }

    @Test
    public void keysAndTapsSelectARegionAndOpenItsPage() throws Exception {
        ContactFrameMidlet midlet = Emulator.startPastReadme("jad/en.jad");
        PlayCanvas canvas = midlet.getCanvas();
        ImageGrid map = openMap(midlet);
        // Nothing is selected until a key or a tap picks a cell.
        assertNull(map.getSelectedCell());
        Emulator.press(canvas, canvas.getKeyCode(Canvas.RIGHT));
        assertEquals("park", map.getSelectedCell().getValue());
        Emulator.waitForSplash(midlet);
        // the green region of the map is the third cell
        Emulator.tapAt(map.getChild(0), 40, 85);
        assertEquals("station", map.getSelectedCell().getValue());
        // A second tap at the same point, now on the selected cell, opens its page.
        Emulator.tapAt(map.getChild(0), 40, 85);
        assertSame(midlet.getTextView(), midlet.getVisibleWidget());
        assertTrue(Emulator.textOf(midlet.getTextView()).startsWith("West station"));
    }

    @Test
    public void keySelectionWrapsAround() throws Exception {
        ContactFrameMidlet midlet = Emulator.startPastReadme("jad/en.jad");
        PlayCanvas canvas = midlet.getCanvas();
        ImageGrid map = openMap(midlet);
        // From no selection LEFT wraps round to museum, RIGHT goes on to park, and UP comes back
        // to museum.
        Emulator.press(canvas, canvas.getKeyCode(Canvas.LEFT));
        assertEquals("museum", map.getSelectedCell().getValue());
        Emulator.press(canvas, canvas.getKeyCode(Canvas.RIGHT));
        assertEquals("park", map.getSelectedCell().getValue());
        Emulator.press(canvas, canvas.getKeyCode(Canvas.UP));
        assertEquals("museum", map.getSelectedCell().getValue());
        Emulator.press(canvas, canvas.getKeyCode(Canvas.FIRE));
        assertTrue(Emulator.textOf(midlet.getTextView()).startsWith("South museum"));
    }
}
