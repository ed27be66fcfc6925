/*
 * String helpers for splitting on a delimiter and for word-wrapping text to a pixel width with a
 * caller-supplied renderer.
 */
package unnamed;

import java.util.Vector;

public final class TextUtil
{
	/**
	 * Cuts at every occurrence of the delimiter from left to right and always returns at least one
	 * element. For example, "a,,b" with "," gives a, an empty string and b, and text without the
	 * delimiter comes back as a one-element array.
	 */
	public static String[] split(String s, String delim)
	{
		if (s == null)
		{
			throw new IllegalArgumentException("null original text!");
		}
		int oldIndex;
		String temp;
		Vector splitResult = new Vector();
		oldIndex = s.indexOf(delim);
		while (oldIndex >= 0)
		{
			splitResult.addElement(s.substring(0, oldIndex));
			temp = s.substring(oldIndex + delim.length());
			s = temp;
			oldIndex = s.indexOf(delim);
		}
		splitResult.addElement(s);
		String[] result = new String[splitResult.size()];
		if (splitResult.size() > 0)
		{
			for (int i = 0; i < splitResult.size(); i++)
			{
				result[i] = (String) splitResult.elementAt(i);
			}
		}
		return result;
	}

	/**
	 * Splits on newlines first, then on spaces. A word is added to the row while the running width
	 * plus the word's width with a trailing space stays below maxWidth; a word that does not fit
	 * closes the row and starts the next one. The firstRowWidths entry for the row's index is
	 * added to that row's starting width, so a larger value leaves less room on that row.
	 */
	public static String[] wrapText(String s, TextRenderer font, int maxWidth, int[] firstRowWidths)
	{
		int w;
		if (s == null)
		{
			throw new IllegalArgumentException("null text");
		}
		if (font == null)
		{
			throw new IllegalArgumentException("null font");
		}
		String[] lines;
		Vector splitResult = new Vector();
		lines = split(s, "\n");
		String t0;
		String[] fragments;
		StringBuffer splittmp;
		for (int i = 0; i < lines.length; i++)
		{
			fragments = split(lines[i], " ");
			splittmp = new StringBuffer();
			// optional per-row offsets, indexed by the row number
			w = firstRowWidths == null || firstRowWidths.length <= splitResult.size() ? 0 : firstRowWidths[splitResult.size()];
			for (int k = 0; k < fragments.length; k++)
			{
				t0 = fragments[k];
				int strwidth = font.stringWidth(t0 + " ");
				if (w + strwidth < maxWidth)
				{
					if (k != fragments.length - 1)
					{
						splittmp.append(t0 + " ");
						w += strwidth;
					} else
					{
						splittmp.append(t0);
						break;
					}
				} else
				{

					splitResult.addElement(splittmp.toString());
					w = strwidth + (firstRowWidths == null || firstRowWidths.length <= splitResult.size() ? 0 : firstRowWidths[splitResult.size()]);
					splittmp = new StringBuffer(t0 + " ");

				}
			}
			if (!splitResult.contains(splittmp))
			{
				splitResult.addElement(splittmp.toString());
			}
		}

		String[] result = new String[splitResult.size()];
		if (splitResult.size() > 0)
		{
			for (int i = 0; i < splitResult.size(); i++)
			{
				result[i] = (String) splitResult.elementAt(i);
			}
		}
		return result;
	}
}
