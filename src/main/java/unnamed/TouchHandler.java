/*
 * A widget owned by an ImageGrid that paints an optional icon and turns pointer codes into grid
 * actions. Code 4 records the position in id and dx. Code 7 moves the widget by its distance from
 * that position once the distance exceeds 3 pixels on either axis. Code 6 maps the position to a
 * level and selects the cell with that level.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

final class TouchHandler
extends Widget
{
	private Image icon;
	private int lastX;
	private int lastY;
	private final ImageGrid owner;

	protected final void paint(Graphics g) {
		if(icon != null)
			g.drawImage(icon, 0, 0, 0);
	}

	public final void onPointerEvent(int type, int x, int y, int count)
	{
		switch(type)
		{
		case 6:
			// The first cell whose level equals the computed value wins; choosing the cell that is
			// already selected dispatches an Event carrying the selected cell instead.
			int newPixel = ImageGrid.pixelAt(owner, x, y);
			for(int nr = 0; nr < ImageGrid.getCells(owner).size(); nr++)
				if(ValueHolder.getLevel((ValueHolder)ImageGrid.getCells(owner).elementAt(nr)) == newPixel)
				{
					if(ImageGrid.getSelectedIndex(owner) != nr)
						owner.selectCell(nr);
					else
						owner.dispatchEvent(new Event(owner, owner.getSelectedCell()));
					return;
				}

			break;

		case 7:
			// Moves of up to 3 pixels on both axes are ignored and the stored position is kept:
			// going from (10,10) to (12,13) does nothing.
			if(Math.abs(lastX - x) <= 3 && Math.abs(lastY - y) <= 3)
			{
				return;
			} else
			{
				// The widget shifts by the change since the stored position: x moving from 10 to
				// 20 adds 10 to x.
				setPosition(x - lastX + getX(), y - lastY + getY());
				lastX = x;
				lastY = y;
				return;
			}

		case 4:
			lastX = x;
			lastY = y;
			break;

		default:
			return;
		}
	}

	private TouchHandler(ImageGrid imagegrid, byte unused) {
		owner = imagegrid;
	}

	TouchHandler(ImageGrid imagegrid) {
		this(imagegrid, (byte) 0);
	}

	static Image setIcon(TouchHandler handler, Image icon) {
		handler.icon = icon;
		return icon;
	}

	static Image getIcon(TouchHandler handler) {
		return handler.icon;
	}
}
