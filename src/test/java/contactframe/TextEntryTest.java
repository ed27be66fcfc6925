/*
 * Exercises text input in the search field, the second child of the mobile flow that entry 3
 * opens. The first test uses the keypad: repeated presses of a key cycle through its letters, a
 * pause ends the letter, the pound key switches layout, a star press deletes one character and a
 * held star clears the field. The second uses the keyboards on the control bar, which shrink the
 * flow by their own height while shown and give it back when hidden.
 */
package contactframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

import unnamed.InputSelector;
import unnamed.LatinItem;
import unnamed.PlayCanvas;
import unnamed.TextInputField;
import unnamed.Widget;

public class TextEntryTest {

    static TextInputField openSearch(ContactFrameMidlet midlet) throws InterruptedException {
        Emulator.open(midlet, 3);
        return (TextInputField) midlet.getMobileFlow().getChild(1);
    }

    @Test
    public void theKeypadTypesInBothLayouts() throws Exception {
        ContactFrameMidlet midlet = Emulator.startPastReadme("jad/en.jad");
        PlayCanvas canvas = midlet.getCanvas();
        TextInputField field = openSearch(midlet);
        Emulator.press(canvas, Canvas.KEY_NUM2);
        // Two quick presses of 2 give its second letter; after the 1700 ms pause the letter is
        // fixed and the next press starts a new one.
        Emulator.press(canvas, Canvas.KEY_NUM2);
        assertEquals("b", field.getText());
        Thread.sleep(1700);
        Emulator.press(canvas, Canvas.KEY_NUM2);
        assertEquals("ba", field.getText());
        // Pound switches to the other layout, where the same key gives a letter of that layout.
        Emulator.press(canvas, Canvas.KEY_POUND);
        Emulator.press(canvas, Canvas.KEY_NUM2);
        assertEquals("ba\u062c", field.getText());
        Emulator.press(canvas, Canvas.KEY_STAR);
        assertEquals("ba", field.getText());
        // Pressed, repeated and released straight on the canvas, the star key counts as held and
        // empties the field rather than deleting one character.
        canvas.keyPressed(Canvas.KEY_STAR);
        canvas.keyRepeated(Canvas.KEY_STAR);
        canvas.keyReleased(Canvas.KEY_STAR);
        assertEquals("", field.getText());
    }

    @Test
    public void theOnScreenKeyboardsTypeIntoTheField() throws Exception {
        ContactFrameMidlet midlet = Emulator.startPastReadme("jad/en.jad");
        PlayCanvas canvas = midlet.getCanvas();
        TextInputField field = openSearch(midlet);
        Emulator.waitForSplash(midlet);
        InputSelector bar = midlet.getControlBar();
        int height = midlet.getMobileFlow().getHeight();
        Emulator.tap(bar.getChild(0));
        Widget keyboard = bar.getCurrentItem();
        assertTrue(keyboard instanceof LatinItem);
        assertTrue(keyboard.isEnabled());
        // While shown, the keyboard takes exactly its own height from the flow.
        assertEquals(height - keyboard.getHeight(), midlet.getMobileFlow().getHeight());
        // Key 41 acts as a shift for the next letter only, so 15, 41, 16 and 17 give qWe.
        Emulator.tap(keyboard.getChild(15));
        Emulator.tap(keyboard.getChild(41));
        Emulator.tap(keyboard.getChild(16));
        Emulator.tap(keyboard.getChild(17));
        assertEquals("qWe", field.getText());

        Emulator.tap(bar.getChild(1));
        // the list of keyboards pops up over the scenes; its last row is the Persian one
        Widget scenes = keyboard.getParent();
        Widget list = scenes.getChild(scenes.getChildCount() - 1);
        // The press lands 5 pixels above the bottom of the pop-up to hit its last row; the 100 ms
        // sleep lets the keyboard change before it is read.
        canvas.pointerPressed(list.getX() + 10, list.getY() + list.getHeight() - 5);
        canvas.pointerReleased(list.getX() + 10, list.getY() + list.getHeight() - 5);
        Thread.sleep(100);
        keyboard = bar.getCurrentItem();
        assertFalse(keyboard instanceof LatinItem);
        assertTrue(keyboard.isEnabled());
        Emulator.tap(keyboard.getChild(15));
        // The second keyboard types after the same text, so switching keeps what was typed.
        assertEquals("qWe\u0636", field.getText());

        // Tapping the first bar button again hides the keyboard and gives the flow its full height
        // back.
        Emulator.tap(bar.getChild(0));
        assertFalse(keyboard.isEnabled());
        assertEquals(height, midlet.getMobileFlow().getHeight());
    }
}
