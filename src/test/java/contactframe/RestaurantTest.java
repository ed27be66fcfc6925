/*
 * Exercises the restaurant section under entry 7 of the main list. Entry 2 shows one restaurant,
 * entry 0 a search form with drop-down boxes, and entry 1 a random pick. openRestaurants must run
 * first in each test, because it sets the midlet and canvas fields that key and choose press on.
 * choose opens the focused drop-down with FIRE, presses DOWN index times and confirms with FIRE,
 * so it counts from the entry the pop-up opens on rather than from the top.
 */
package contactframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

import unnamed.DropDownBox;
import unnamed.ItemListFrame;
import unnamed.PagedTextView;
import unnamed.PlayCanvas;
import unnamed.RestaurantInfo;
import unnamed.Widget;

public class RestaurantTest {
    private ContactFrameMidlet midlet;
    private PlayCanvas canvas;

    private void key(int action) throws InterruptedException {
        Emulator.press(this.canvas, this.canvas.getKeyCode(action));
    }

    /** Opens an entry of the restaurants grid. */
    private void openRestaurants(int index) throws Exception {
        this.midlet = Emulator.startPastReadme("jad/en.jad");
        this.canvas = this.midlet.getCanvas();
        Emulator.open(this.midlet, 7);
        Emulator.open(this.midlet, index);
    }

    /** Opens the drop-down box that has the focus and chooses its entry at index. */
    private void choose(int index) throws InterruptedException {
        key(Canvas.FIRE);
        for (int i = 0; i < index; i++) {
            key(Canvas.DOWN);
        }
        key(Canvas.FIRE);
    }

    @Test
    public void aRestaurantShowsItsFieldsAndMenu() throws Exception {
        openRestaurants(2);
        key(Canvas.FIRE);
        PagedTextView view = this.midlet.getTextView();
        assertSame(view, this.midlet.getVisibleWidget());
        String text = Emulator.textOf(view);
        assertTrue(text, text.startsWith("Shandiz\n"));
        // The type line joins two labels with " - ", here the entries at 3 and 11 of typeLabels.
        assertTrue(text, text.indexOf(RestaurantInfo.typeLabels[3] + " - " + RestaurantInfo.typeLabels[11]) > 0);
        assertTrue(text, text.indexOf("Chelo kebab 250000") > 0);
    }

    @Test
    public void theSearchListsTheMatchesOrSaysNothingWasFound() throws Exception {
        openRestaurants(0);
        Widget flow = this.midlet.getMobileFlow();
        DropDownBox type = (DropDownBox) flow.getChild(1);
        choose(3);
        assertEquals(3, type.getSelectedIndex());
        // the pop-up opens again on the chosen entry
        key(Canvas.FIRE);
        Widget scenes = flow.getParent();
        // The pop-up list is the last child of the scenes, the flow's parent, and it opens on the
        // current choice 3.
        ItemListFrame popupList = (ItemListFrame) scenes.getChild(scenes.getChildCount() - 1).getChild(0);
        assertEquals(3, popupList.getSelectedIndex());
        key(Canvas.UP);
        key(Canvas.FIRE);
        assertEquals(2, type.getSelectedIndex());
        // Because choose counts from where the pop-up opens, one DOWN from 2 gives 3 again.
        choose(1);
        assertEquals(3, type.getSelectedIndex());
        // -7 runs the search; with type 3 it finds two restaurants, the first of them Shandiz.
        Emulator.press(this.canvas, -7);
        ItemListFrame list = this.midlet.getList();
        assertSame(list, this.midlet.getVisibleWidget());
        assertEquals(2, list.getItemCount());
        assertEquals("Shandiz", list.getItem(0).getName());
        key(Canvas.FIRE);
        assertTrue(Emulator.textOf(this.midlet.getTextView()).startsWith("Shandiz\n"));

        // Two -6 presses leave the restaurant page and the result list and return to the form.
        Emulator.press(this.canvas, -6);
        Emulator.press(this.canvas, -6);
        // Another type, and the first entry of the next box after DOWN moves the focus on, give a
        // search with no matches; the flow then shows a single text view instead of a list.
        choose(3);
        key(Canvas.DOWN);
        choose(0);
        Emulator.press(this.canvas, -7);
        assertSame(flow, this.midlet.getVisibleWidget());
        assertEquals(1, flow.getChildCount());
        assertTrue(flow.getChild(0) instanceof PagedTextView);
    }

    @Test
    public void aRandomRestaurantOpensOneOfTheList() throws Exception {
        openRestaurants(1);
        assertSame(this.midlet.getTextView(), this.midlet.getVisibleWidget());
        String title = Emulator.textOf(this.midlet.getTextView());
        title = title.substring(0, title.indexOf('\n'));
        // The title, the text before the first line break, must occur in this string of names.
        assertTrue(title, "Shandiz Pizza Roma Sofre Khane Cafe Naderi".indexOf(title) > -1);
    }
}
