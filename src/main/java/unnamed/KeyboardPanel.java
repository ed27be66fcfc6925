/*
 * An on-screen keyboard built from fixed tables of labels and key codes. Each entry becomes a
 * ButtonItem, except the two Shift keys and Caps, which become RadioItems, and the panel listens
 * to every key. When Shift or Caps changes, handleEvent swaps every button's label and code
 * between the normal and shifted tables. When a repeater reports a value, onValue forwards the
 * button's code to the canvas and releases Shift. Event 8 lays the keys out in five rows sized
 * from one fifteenth of the width.
 */
package unnamed;

public class KeyboardPanel extends CanvasItem implements EventHandler, ValueListener
{
    /**
     * Number of keys per row. The total of 61 must equal the length of every label and code table,
     * because all tables share one index order.
     */
    private static int[] keysPerRow = new int[]
            {
                    14, 14, 13, 12, 8
            };
    private RadioItem shiftKey;
    private RadioItem shiftKeyAlt;
    private RadioItem capsKey;
    private String name;
    /**
     * Labels shown while neither Shift nor Caps is checked. Entries equal to shift or caps,
     * ignoring case, become toggle keys instead of buttons.
     */
    private static String[] normalLabels = new String[]
            {
                    "\u00f7", "\u06f1", "\u06f2", "\u06f3", "\u06f4", "\u06f5", "\u06f6", "\u06f7", "\u06f8", "\u06f9", "\u06f0", "-", "=", "Bksp",

                    "Tab", "\u0636", "\u0635", "\u062b", "\u0642", "\u0641", "\u063a", "\u0639", "\u0647", "\u062e", "\u062d", "\u062c", "\u0686", "\\",

                    "Caps", "\u0634", "\u0633", "\u06cc", "\u0628", "\u0644", "\u0627", "\u062a", "\u0646", "\u0645", "\u06a9", "\u06af", "Enter",

                    "Shift", "\u0638", "\u0637", "\u0632", "\u0631", "\u0630", "\u062f", "\u0626", "\u0648", ".", "/", "Shift",

                    "Ctrl", "Fn", "Alt", " ", "\u2191", "\u2193", "\u2190", "\u2192"
            };
    private static String[] shiftLabels = new String[]
            {
                    "\u00d7", "!", "@", "#", "$", "%", "^", "&", "*", ")", "(", "_", "+", "Bksp",

                    "Tab", "\u0652", "\u064c", "\u064d", "\u064b", "\u060c", "\u061b", "\u066a", "]", "[", "\\", "}", "{", "|",

                    "Caps", "\u064e", "\u064f", "\u0650", "\u0651", "\u0647", "\u0622", "-", "\u00ab", "\u00bb", ":", "\"", "Enter",

                    "Shift", "\u0629", "\u064a", "\u0698", "\u0624", "\u0625", "\u0623", "\u0621", "<", ">", "\u061f", "Shift",

                    "Ctrl", "Fn", "Alt", " ", "\u2191", "\u2193", "\u2190", "\u2192"
            };
    // key codes per label; -8 backspace, -10 enter, -1..-4 arrows, 0 for keys without a character
    private static int[] normalCodes = new int[]
            {
                    1662, 1777, 1778, 1779, 1780, 1781, 1782, 1783, 1784, 1785, 1776, '-', '=', -8,

                    0, 1590, 1589, 1579, 1602, 1601, 1594, 1593, 1607, 1582, 1581, 1580, 1670, '\\',

                    0, 1588, 1587, 1740, 1576, 1604, 1575, 1578, 1606, 1605, 1705, 1711, -10,

                    0, 1592, 1591, 1586, 1585, 1584, 1583, 1574, 1608, '.', '/', 0,

                    0, 0, 0, ' ', -1, -2, -3, -4
            };
    /**
     * Codes used while Shift or Caps is checked, indexed like shiftLabels.
     */
    private static int[] shiftCodes = new int[]
            {
                    '~', '!', '@', '#', '$', '%', '^', '&', '*', ')', '(', '_', '+', -8,

                    0, 1618, 1612, 1613, 1611, 1548, 1563, 1642, ']', '[', '\\', '}', '{', '|',

                    0, 1614, 1615, 1616, 1617, 1607, 1570, '-', 171, 187, ':', '"', -10,

                    0, 1577, 1610, 1688, 1572, 1573, 1571, 1569, '<', '>', 1567, 0,

                    0, 0, 0, ' ', -1, -2, -3, -4

            };
    /**
     * Widgets in table order, so keys[i] matches the label and code tables at index i.
     */
    private Widget[] keys = new Widget[normalLabels.length];
    /**
     * The normal and shifted label tables and the normal and shifted code tables of this
     * keyboard: the Persian ones above, or those a subclass such as LatinItem hands in.
     */
    private String[][] labelTables;
    private int[][] codeTables;

    public KeyboardPanel(PlayCanvas gameCanvas, String name)
    {
        this(gameCanvas, name, new String[][] {normalLabels, shiftLabels}, new int[][] {normalCodes, shiftCodes});
    }

    KeyboardPanel(PlayCanvas gameCanvas, String name, String[][] labelTables, int[][] codeTables)
    {
        super(gameCanvas);
        this.labelTables = labelTables;
        this.codeTables = codeTables;
        setFocusable(false);
        this.name = name;
        setBgColor(0x000000);
        setLayout(ZeroInsets.ZERO);
        for (int i = 0; i < normalLabels.length; i++)
        {
            String s = labelTables[0][i];
            Widget key;
            // The first Shift label found becomes shiftKey and the second becomes shiftKeyAlt;
            // handleEvent relies on both existing.
            if (s.toLowerCase().equals("shift"))
            {
                if (shiftKey == null)
                {
                    shiftKey = new RadioItem(s, false);
                    key = shiftKey;
                } else
                {
                    shiftKeyAlt = new RadioItem(s, false);
                    key = shiftKeyAlt;
                }
                ((RadioItem) key).setUncheckedBorder(Theme.getInstance().getBorder(4004));
                ((RadioItem) key).setCheckedBorder(Theme.getInstance().getBorder(4005));
            } else if (s.toLowerCase().equals("caps"))
            {
                capsKey = new RadioItem(s, false);
                capsKey.setUncheckedBorder(Theme.getInstance().getBorder(4004));
                capsKey.setCheckedBorder(Theme.getInstance().getBorder(4005));
                key = capsKey;
            } else
            {
                ButtonItem temp = new TimedRepeater();
                temp.shortcut = codeTables[0][i];
                key = temp;
                temp.setText(s);
                // named keys and arrows get the framed look
                if (s.length() > 1 || s.charAt(0) >= 0x2190)
                {
                    temp.setNormalBorder(Theme.getInstance().getBorder(4004));
                    temp.setDownBorder(Theme.getInstance().getBorder(4005));
                }
            }
            keys[i] = key;
            // Keys are not focusable, so the panel reacts to them only through their events, which
            // all come to this panel as listener.
            keys[i].setFocusable(false);
            keys[i].addListener(this);
            addChild(keys[i]);
        }
    }

    public final void onValue(Object source, int value)
    {
        if (source instanceof TimedRepeater)
        {
            ButtonItem kb = (ButtonItem) source;
            getCanvas().dispatchKey(value, kb.shortcut, true);
            // Shift acts for one key only: a checked Shift is unchecked after the key is sent,
            // while Caps stays as it is.
            if (shiftKey.isChecked())
            {
                shiftKey.setChecked(false);
            }
        }
    }

    public final boolean isRightToLeft()
    {
        return false;
    }

    /**
     * Five rows of square keys, each one fifteenth of the inner width: a 240-pixel width with no
     * insets gives 16-pixel keys and an 80-pixel height.
     */
    public final int getPreferredHeight(int wHint)
    {
        Insets insets = getLayoutInfo();
        int availableWidth = wHint - insets.left - insets.right;
        int diameter = availableWidth / 15;
        return diameter * 5;
    }

    public final void onEvent(int event, Object detail)
    {
        if (event == 8)
        {
            // In rows 1 to 4 the first key runs from the left edge to keyX, the middle keys are
            // keyWidth wide, and the last key fills whatever width remains. At 240 pixels and
            // keyWidth 16, row one's first key is 16 wide, keys 1 to 12 fill x 16 to 208, and the
            // last key takes the final 32.
            Rectangle bounds = getLayoutBounds();
            int boundsWidth = bounds.getWidth();
            int keyWidth = boundsWidth / 15;
            int keyHeight = keyWidth;
            int keyX = bounds.getX() + keyWidth;
            int y = bounds.getY();
            int index = 0;
            for (int i = 0; i < 4; i++)
            {
                int last_key_index = index + keysPerRow[i] - 1;
                keys[index].setBounds(bounds.getX(), y, keyX - bounds.getX(), keyHeight);
                for (int j = index + 1; j < last_key_index; j++)
                {
                    keys[j].setBounds(keyX, y, keyWidth, keyHeight);
                    keyX += keyWidth;
                }
                keys[last_key_index].setBounds(keyX, y, boundsWidth - keyX, keyHeight);
                // next row starts half a key right of this row's second key
                keyX = keys[index + 1].getBounds().getX() + keyWidth / 2;
                y += keyHeight;
                index = last_key_index + 1;
            }
            // The last row is built from the right. The four arrow keys take the rightmost slots,
            // Ctrl, Fn and Alt copy the width of keys[14], the Tab key, from the left edge, and
            // the space bar fills the gap up to the first arrow. At 240 pixels Tab is 24 wide, so
            // Alt ends at 72, the arrows start at 176 and the space bar is 104 wide.
            int endX = bounds.getX() + boundsWidth - keyWidth;
            for (int i = 7; i >= 4; i--)
            {
                keys[index + i].setBounds(endX, y, keyWidth, keyHeight);
                endX -= keyWidth;
            }
            int wideWidth = keys[14].getWidth();
            keyX = bounds.getX();
            for (int i = 0; i < 3; i++)
            {
                keys[index + i].setBounds(keyX, y, wideWidth, keyHeight);
                keyX += wideWidth;
            }
            keys[index + 3].setBounds(keyX, y, keys[index + 4].getBounds().getX() - keyX, keyHeight);
        }
    }

    public final String getText()
    {
        return name;
    }

    public final void handleEvent(Event event)
    {
        // The two Shift keys mirror each other. If the second setChecked fires back here, the
        // first key already holds that value, so setChecked returns without another event. Then
        // every ButtonItem takes its label and code from the shifted tables when either Shift or
        // Caps is checked, and from the normal tables otherwise.
        if (shiftKey.equals(event.getSource()))
        {
            shiftKeyAlt.setChecked(shiftKey.isChecked());
        } else if (shiftKeyAlt.equals(event.getSource()))
        {
            shiftKey.setChecked(shiftKeyAlt.isChecked());
        }
        int[] codes = codeTables[(shiftKey.isChecked() || capsKey.isChecked()) ? 1 : 0];
        String[] labels = labelTables[(shiftKey.isChecked() || capsKey.isChecked()) ? 1 : 0];
        for (int i = 0; i < keys.length; i++)
        {
            if (keys[i] instanceof ButtonItem)
            {
                ButtonItem b = (ButtonItem) keys[i];
                b.shortcut = codes[i];
                b.setText(labels[i]);
            }
        }
    }
}
