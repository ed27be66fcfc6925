/*
 * Supplies characters for text entry on a Persian layout from fixed tables held in fields, keeping
 * no other state. lookup returns all the characters cycled on one keypad digit, optionally thinned
 * by a filter. charAt converts a single Latin keyboard code to the character on the same key.
 */
package unnamed;

public final class PersianCharMap
implements CharLookup {
    private char[] persianLetters = new char[]{'\u0634', '\u0630', '\u0632', '\u06cc', '\u062b', '\u0628', '\u0644', '\u0627', '\u0647', '\u062a', '\u0646', '\u0645', '\u0626', '\u062f', '\u062e', '\u062d', '\u0636', '\u0642', '\u0633', '\u0641', '\u0639', '\u0631', '\u0635', '\u0637', '\u063a', '\u0638'};
    private char[] persianSymbols = new char[]{'\u064e', '\u0625', '\u0698', '\u0650', '\u064d', '\u0651', '\u06c0', '\u0622', ']', '\u0640', '\u00ab', '\u00bb', '\u0621', '\u0623', '[', '\\', '\u064b', '\u0642', '\u064f', '\u060c', ',', '\u0624', '\u064c', '\u064a', '\u061b', '\u0629'};
    private char[] persianDigits = new char[]{'\u06f1', '\u06f2', '\u06f3', '\u06f4', '\u06f5', '\u06f6', '\u06f7', '\u06f8', '\u06f9', '\u06f0'};
    private char[] persianJoiners = new char[]{'\u062c', '\u0686', '\u06a9', '\u06af', '\u067e', '\u0648', '\u00d7'};
    /**
     * Row n holds the characters for keypad digit n, so n must be 0 to 9; each row ends with that
     * digit's ASCII character.
     */
    private char[][] keypadChars = new char[][]{{' ', '+', '-', '@', '\u00d7', '$', '%', '=', '\\', '\u00bb', '\u00ab', '\u06f0', '0'}, {'-', '\u061f', '!', '\u060c', '.', ':', '\"', '\u061b', ')', '(', '\u06f1', '1'}, {'\u062c', '\u0686', '\u062d', '\u062e', '\u06f2', '2'}, {'\u0627', '\u0628', '\u067e', '\u062a', '\u062b', '\u06cc', '\u0622', '\u06f3', '3'}, {'\u0637', '\u0638', '\u0639', '\u063a', '\u06f4', '4'}, {'\u0633', '\u0634', '\u0635', '\u0636', '\u06f5', '5'}, {'\u062f', '\u0630', '\u0631', '\u0632', '\u06f6', '6'}, {'\u0648', '\u06cc', '\u064a', '\u0621', '\u0623', '\u0625', '\u0626', '\u0624', '\u06f7', '7'}, {'\u0645', '\u0646', '\u0647', '\u06f8', '8'}, {'\u0641', '\u0642', '\u06a9', '\u06af', '\u0644', '\u06f9', '9'}};

    public final String lookup(int n, ItemFilter itemFilter) {
        // An n outside 0 to 9 throws ArrayIndexOutOfBoundsException.
        char[] cArray = this.keypadChars[n];
        if (itemFilter == null) {
            return new String(cArray);
        }
        StringBuffer stringBuffer = new StringBuffer();
        int n2 = 0;
        while (n2 < cArray.length) {
            // A character is kept whenever the filter's isExcluded returns false for it; with no
            // filter the whole row comes back.
            if (!itemFilter.isExcluded(cArray[n2])) {
                stringBuffer.append(cArray[n2]);
            }
            ++n2;
        }
        return stringBuffer.toString();
    }

    // Maps a Latin keyboard key to the character at the same place on the Persian layout
    public final char charAt(int n) {
        // Lowercase codes 97 to 122 index the first table; 'c' (99), for example, takes entry 2.
        if (n >= 97 && n - 97 < this.persianLetters.length) {
            return this.persianLetters[n - 97];
        }
        // Uppercase codes 65 to 90 index the symbol table the same way.
        if (n >= 65 && n - 65 < this.persianSymbols.length) {
            return this.persianSymbols[n - 65];
        }
        // Codes 49 to 58 pick from the ten digit entries; 48 is not covered and comes back
        // unchanged.
        if (n >= 49 && n - 49 < this.persianDigits.length) {
            return this.persianDigits[n - 49];
        }
        // A code found in the joiner table comes back as that same character, exactly as any
        // unmatched code does at the end.
        int n2 = 0;
        while (n2 < this.persianJoiners.length) {
            if (this.persianJoiners[n2] == n) {
                return this.persianJoiners[n2];
            }
            ++n2;
        }
        return (char)n;
    }
}
