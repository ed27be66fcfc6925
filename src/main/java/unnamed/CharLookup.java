/*
 * A keypad layout for text entry: the characters cycled on one digit key, and the character that
 * a key code stands for.
 */
package unnamed;

public interface CharLookup {
    public String lookup(int digit, ItemFilter filter);

    public char charAt(int keyCode);
}
