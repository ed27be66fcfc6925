/*
 * Canvas whose constructor ignores its host and whose paint method draws nothing.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * Empty canvas that paints nothing.
 */
final class PlaceholderCanvas extends Canvas {
	PlaceholderCanvas(CanvasHost host) {
	}

	protected final void paint(Graphics graphics) {
	}
}
