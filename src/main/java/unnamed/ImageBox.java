/*
 * A widget that draws its background colour, border and centred image once into an offscreen image
 * when it receives event type 8. It then copies that image on every paint.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ImageBox extends Widget
{
	private Border border;
	private Image image;
	/**
	 * Offscreen copy of the widget. It stays null, and nothing is painted, until event 8 arrives
	 * while the widget has a non-empty size.
	 */
	private Image buffer;
	private int background;

	public ImageBox()
	{
		this(ZeroInsets.ZERO, null, -1);
	}

	public ImageBox(Border border, Image image, int background)
	{
		this.border = border;
		this.image = image;
		this.background = background;
		setBgColor(Theme.getInstance().getColor(1005));
	}

	protected final void paintContent(Graphics g)
	{
		if (buffer != null)
		{
			Rectangle r = getLayoutBounds();
			g.drawImage(buffer, r.getX(), r.getY(), 0);
		}
	}

	public final void onEvent(int type, Object value)
	{
		switch (type)
		{
			case 8:
			{
				// render background, border and centred image once into an offscreen buffer
				ImageBox box = this;
				{
					if (box.getWidth() < 1 || box.getHeight() < 1)
						return;
					Rectangle lb = box.getLayoutBounds();
					box.buffer = Image.createImage(lb.getWidth(), lb.getHeight());
					Graphics g = box.buffer.getGraphics();
					g.setColor(box.background);
					g.fillRect(0, 0, lb.getWidth(), lb.getHeight());
					box.border.paintBorder(g, 0, 0, lb.getWidth(), lb.getHeight());
					if (box.image != null)
					{
						// Centring example: a 100-wide box and a 40-wide image give an x offset of
						// (100 - 40) / 2 = 30 from the buffer's left edge.
						g.drawImage(box.image, (lb.getWidth() - box.image.getWidth()) / 2, (lb.getHeight() - box.image.getHeight()) / 2, 0);
					}
				}
				return;
			}
		}
	}

	public final Rectangle getInnerBounds()
	{
		return border.getInnerBounds(getLayoutBounds());
	}
}
