/*
 * A frame around a widget, with its insets and inner area.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public interface Border
{
  void paintBorder(Graphics g, int x, int y, int width, int height);
  Insets getInsets();
  Rectangle getInnerBounds(Rectangle r);
}
