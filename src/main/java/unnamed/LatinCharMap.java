/*
 * Supplies characters for text entry on the Latin keypad layout: each digit key cycles through
 * its letters and ends with the digit itself. Key codes stand for themselves.
 */
package unnamed;

public final class LatinCharMap implements CharLookup {
    private String[] keypadChars = new String[] {" 0", ".,?!'\"-()@/:_1", "abc2", "def3", "ghi4",
            "jkl5", "mno6", "pqrs7", "tuv8", "wxyz9"};

    public final String lookup(int n, ItemFilter itemFilter) {
        String chars = this.keypadChars[n];
        if (itemFilter == null) {
            return chars;
        }
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < chars.length(); i++) {
            if (!itemFilter.isExcluded(chars.charAt(i))) {
                buffer.append(chars.charAt(i));
            }
        }
        return buffer.toString();
    }

    public final char charAt(int n) {
        return (char) n;
    }
}
