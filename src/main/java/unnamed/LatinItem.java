/*
 * The English on-screen keyboard of the control bar: KeyboardPanel with Latin label and code
 * tables in the same key order.
 */
package unnamed;

public final class LatinItem extends KeyboardPanel {
    private static final String[] LABELS = new String[] {
        "`", "1", "2", "3", "4", "5", "6", "7", "8", "9", "0", "-", "=", "Bksp",
        "Tab", "q", "w", "e", "r", "t", "y", "u", "i", "o", "p", "[", "]", "\\",
        "Caps", "a", "s", "d", "f", "g", "h", "j", "k", "l", ";", "'", "Enter",
        "Shift", "z", "x", "c", "v", "b", "n", "m", ",", ".", "/", "Shift",
        "Ctrl", "Fn", "Alt", " ", "\u2191", "\u2193", "\u2190", "\u2192"};
    private static final String[] SHIFT_LABELS = new String[] {
        "~", "!", "@", "#", "$", "%", "^", "&", "*", "(", ")", "_", "+", "Bksp",
        "Tab", "Q", "W", "E", "R", "T", "Y", "U", "I", "O", "P", "{", "}", "|",
        "Caps", "A", "S", "D", "F", "G", "H", "J", "K", "L", ":", "\"", "Enter",
        "Shift", "Z", "X", "C", "V", "B", "N", "M", "<", ">", "?", "Shift",
        "Ctrl", "Fn", "Alt", " ", "\u2191", "\u2193", "\u2190", "\u2192"};

    public LatinItem(PlayCanvas canvas, String name) {
        super(canvas, name, new String[][] {LABELS, SHIFT_LABELS}, new int[][] {codes(LABELS), codes(SHIFT_LABELS)});
    }

    /**
     * A key types its one-character label; Bksp, Enter and the arrows send the codes that
     * KeyboardPanel gives them, and the other named keys send nothing.
     */
    private static int[] codes(String[] labels) {
        int[] codes = new int[labels.length];
        for (int i = 0; i < labels.length; i++) {
            codes[i] = labels[i].length() == 1 ? labels[i].charAt(0) : 0;
        }
        codes[13] = -8;
        codes[40] = -10;
        for (int i = 0; i < 4; i++) {
            codes[57 + i] = -1 - i;
        }
        return codes;
    }
}
