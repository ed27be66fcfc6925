/*
 * Drives a text input field with emulated key presses to check multi-tap entry, caret movement and
 * deletion with the star key. A second test checks that a character filter removes characters from
 * a keypad row of the Latin and Persian maps.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

import contactframe.ContactFrameMidlet;
import contactframe.Emulator;

public class TextInputFieldTest {

    @Test
    public void multiTapCyclesAndTheCaretPlacesEdits() throws Exception {
        ContactFrameMidlet midlet = Emulator.startPastReadme("jad/en.jad");
        PlayCanvas canvas = midlet.getCanvas();
        Emulator.open(midlet, 3);
        // The field is child 1 of the flow that is shown after opening entry 3; its caret is
        // fetched through TextInputField's static getCaret.
        TextInputField field = (TextInputField) midlet.getMobileFlow().getChild(1);
        CaretState caret = TextInputField.getCaret(field);
        // "abc2" on key 2: the fifth press wraps back to 'a'
        for (int i = 0; i < 5; i++) {
            Emulator.press(canvas, Canvas.KEY_NUM2);
        }
        assertEquals("a", field.getText());
        // another key starts a new character at once
        Emulator.press(canvas, Canvas.KEY_NUM3);
        // 'a' is committed and 'd', the first letter on key 3, is appended, which leaves the caret
        // after it at 2.
        assertEquals("ad", field.getText());
        assertEquals(2, caret.getPosition());
        Emulator.press(canvas, canvas.getKeyCode(Canvas.LEFT));
        assertEquals(1, caret.getPosition());
        // Key 5 inserts 'j' at the caret, between 'a' and 'd', and moves the caret past it to 2.
        Emulator.press(canvas, Canvas.KEY_NUM5);
        assertEquals("ajd", field.getText());
        assertEquals(2, caret.getPosition());
        // Star deletes the character before the caret: 'j' at index 1 goes, and the caret falls
        // back to 1.
        Emulator.press(canvas, Canvas.KEY_STAR);
        assertEquals("ad", field.getText());
        assertEquals(1, caret.getPosition());
        // Three presses starting from 1 stop at 2, the end of "ad".
        for (int i = 0; i < 3; i++) {
            Emulator.press(canvas, canvas.getKeyCode(Canvas.RIGHT));
        }
        assertEquals(2, caret.getPosition());
        Emulator.press(canvas, canvas.getKeyCode(Canvas.LEFT));
        Emulator.press(canvas, canvas.getKeyCode(Canvas.LEFT));
        // With the caret at 0 there is nothing before it, so star changes neither the text nor the
        // caret.
        Emulator.press(canvas, Canvas.KEY_STAR);
        assertEquals("ad", field.getText());
        assertEquals(0, caret.getPosition());
    }

    @Test
    public void aFilterThinsAKeypadRowCharacterByCharacter() {
        // Excludes every digit, so the rows below keep only letters.
        ItemFilter noDigits = new ItemFilter() {
            public boolean isExcluded(char c) {
                return Character.isDigit(c);
            }
        };
        // Key 2's Latin row loses its digit, and the Persian row keeps four letters.
        assertEquals("abc", new LatinCharMap().lookup(2, noDigits));
        assertEquals("\u062c\u0686\u062d\u062e", new PersianCharMap().lookup(2, noDigits));
    }
}
