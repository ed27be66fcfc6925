/*
 * Checks the first screen after the readme for the Persian and English builds. It expects the main
 * list with 9 entries and index 0 selected, the CharMap style, and a list laid out right to left
 * only in Persian while the control bar stays left to right. It also checks the label of the
 * control bar's next button in each language.
 */
package contactframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import unnamed.CharMap;
import unnamed.ItemListFrame;

public class StartTest {

    @Test
    public void startShowsTheMainListRightToLeftInPersian() throws Exception {
        ContactFrameMidlet midlet = Emulator.startPastReadme("jad/fa.jad");
        ItemListFrame list = midlet.getList();
        assertSame(list, midlet.getVisibleWidget());
        // The list starts with its own nine entries, About first, with the selection at the top.
        assertEquals(9, list.getItemCount());
        assertEquals("About", list.getItem(0).getName());
        assertEquals(0, list.getSelectedIndex());
        assertTrue(list.isRightToLeft());
        assertFalse(midlet.getControlBar().isRightToLeft());
        assertTrue(midlet.getCanvas().getStyle() instanceof CharMap);
        // no start stage failed: the scenes under the splash are the midlet's own
        assertEquals("\u062e\u0631\u0648\u062c", midlet.getControlBar().getNextButton().getText());
    }

    @Test
    public void englishLaysOutLeftToRight() throws Exception {
        ContactFrameMidlet midlet = Emulator.startPastReadme("jad/en.jad");
        assertFalse(midlet.getList().isRightToLeft());
        assertEquals("Exit", midlet.getControlBar().getNextButton().getText());
    }
}
