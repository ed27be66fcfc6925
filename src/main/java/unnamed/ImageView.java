/*
 * Wraps an optional LCDUI Image for drawing and sizing, and treats a missing image as empty:
 * drawing does nothing and every size is zero. If the filename constructor fails to load the
 * image, the error is printed and the image stays null.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ImageView {
	private Image image;

	public ImageView() {
		super();
	}

	public ImageView(String filename) {
		super();
		try {
			image = Image.createImage(filename);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public ImageView(Image image) {
		super();
		this.image = image;
	}

	/**
	 * The image is always drawn with anchor 0, so x and y are its top-left corner.
	 */
	public final void draw(Graphics g, int x, int y, int options) {
		if (image != null)
			g.drawImage(image, x, y, 0);
	}

	public final Dimension getSize() {
		if (image == null)
			return new Dimension(0, 0);
		return new Dimension(image.getWidth(), image.getHeight());
	}

	public final int getWidth() {
		if (image == null)
			return 0;
		return image.getWidth();
	}

	public final int getHeight() {
		if (image == null)
			return 0;
		return image.getHeight();
	}
}
