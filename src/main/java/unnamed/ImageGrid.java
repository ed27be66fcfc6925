/*
 * Widget that shows an image with selectable cells. Each cell is a ValueHolder marking a point
 * (count, size) in the image, and its level is the image's pixel colour at that point. Selecting a
 * cell redraws the image with every pixel of that colour replaced by the top-left pixel's colour,
 * and shows the cell's label below. Key codes move the selection cyclically or dispatch an Event
 * carrying the selected cell. Event type 8 lays out the image and the title and detail labels.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.lcdui.Image;

public final class ImageGrid extends Widget {
	private int[] pixels;
	private int imageWidth;
	private int imageHeight;
	private int backgroundColor;
	private Vector cells;
	/**
	 * A value of -1 means no selection, and getSelectedCell returns null then.
	 */
	private int selectedIndex;
	private TouchHandler imageView;
	private TextLabel titleLabel;
	private TextLabel detailLabel;

	public ImageGrid() {
		this.cells = new Vector();
		this.selectedIndex = -1;
		this.imageView = new TouchHandler(this);
		this.titleLabel = new TextLabel("", 2);
		this.titleLabel.setBgColor(0);
		this.detailLabel = new TextLabel("", 2);
		this.detailLabel.setBgColor(0);
		this.addChild(this.imageView);
		this.addChild(this.titleLabel);
		this.addChild(this.detailLabel);
	}

	public ImageGrid(Image image, String text) {
		this();
		if (image == null) {
			throw new IllegalArgumentException("null image");
		}
		this.imageWidth = image.getWidth();
		this.imageHeight = image.getHeight();
		this.pixels = new int[this.imageWidth * this.imageHeight];
		image.getRGB(this.pixels, 0, this.imageWidth, 0, 0, this.imageWidth, this.imageHeight);
		// The top-left pixel is taken as the background colour used to blank the selected region.
		this.backgroundColor = this.pixels[0];
		TouchHandler.setIcon(this.imageView, image);
		this.imageView.setSize(this.imageWidth, this.imageHeight);
		if (this.cells.size() > 0) {
			Enumeration cells = this.cells.elements();
			while (cells.hasMoreElements()) {
				ValueHolder cell = (ValueHolder) cells.nextElement();
				ValueHolder.setLevel(cell, this.pixelAt(cell.x, cell.y));
            }
		}
		this.invalidate();
		this.titleLabel.setText(text);
	}

	public final void addCell(ValueHolder cell) {
		if (cell == null) {
			throw new IllegalArgumentException("null cell");
		}
		this.cells.addElement(cell);
		// Levels are sampled only when pixel data exists. A grid built without an image never sets
		// them here.
		if (this.pixels != null) {
			ValueHolder.setLevel(cell, this.pixelAt(cell.x, cell.y));
		}
	}

	public final void selectCell(int index) {
		// Throws for every index when there are no cells.
		if (index < 0 || index >= this.cells.size()) {
			throw new IllegalArgumentException("out of rang: " + index + " of " + this.cells.size());
		}
		if (this.cells.size() == 0) {
			return;
		}
		this.selectedIndex = index;
		ValueHolder cell = (ValueHolder) this.cells.elementAt(index);
		// Copies the image with every pixel equal to the cell's level replaced by the background
		// colour. A cell on a red region therefore blanks every red pixel in the image, not just
		// the connected area.
		int[] rgb = new int[this.pixels.length];
		for (int i = 0; i < this.pixels.length; i++) {
			rgb[i] = this.pixels[i] == ValueHolder.getLevel(cell) ? this.backgroundColor : this.pixels[i];
		}
		// Passing false for processAlpha makes the copy draw opaque.
		TouchHandler.setIcon(this.imageView, Image.createRGBImage(rgb, this.imageWidth, this.imageHeight, false));
		// A cell without a label leaves the previous detail text in place.
		if (cell.label != null) {
			this.detailLabel.setText(cell.label);
		}
		this.invalidate();
		this.imageView.repaint();
	}

	/**
	 * Uses the row-major index x + y*width with the current icon's width. selectCell replaces the
	 * icon with a copy of the same size, so the width stays imageWidth.
	 */
	private int pixelAt(int x, int y) {
		int width = TouchHandler.getIcon(this.imageView).getWidth();
		return this.pixels[x + y * width];
	}

	public final ValueHolder getSelectedCell() {
		if (this.selectedIndex < 0 || this.selectedIndex >= this.cells.size()) {
			return null;
		}
		return (ValueHolder) this.cells.elementAt(this.selectedIndex);
	}

	public final boolean isRightToLeft() {
		return false;
	}

	public final void onEvent(int type, Object message) {
		switch (type) {
			case 8:
				if (TouchHandler.getIcon(this.imageView) != null) {
					ValueHolder selected = this.getSelectedCell();
					// Centres the image horizontally. When the image is wider than the widget, it
					// instead places the selected x at the middle, clamped so no gap shows. With a
					// widget width of 100, an image width of 300 and x = 250: min(50-250, 0) =
					// -200, then max(-200, -200) = -200.
					int x = (this.getWidth() - this.imageView.getWidth()) / 2;
					if (this.imageView.getWidth() > this.getWidth() && selected != null) {
						int delta = this.getWidth() / 2;
						x = Math.min(delta - selected.x, 0);
						x = Math.max(x, this.getWidth() - this.imageView.getWidth());
					}
					int y = (this.getHeight() - this.imageView.getHeight()) / 2;
					if (this.imageView.getHeight() > this.getHeight() && selected != null) {
						int delta = this.getHeight() / 2;
						y = Math.min(delta - selected.y, 0);
						y = Math.max(y, this.getHeight() - this.imageView.getHeight());
					}
					this.imageView.setPosition(x, y);
					this.titleLabel.setBounds(0, 0, this.getWidth(), this.getStyle().getHeight());
					this.detailLabel.setBounds(0, this.getHeight() - this.getStyle().getHeight(), this.getWidth(), this.getStyle().getHeight());
				}
				return;
			default:
		}
	}

	public final void onKeyEvent(int type, int keyCode, int gameAction, boolean virtual) {
		switch (type) {
			case 1 :
			case 3 :
				switch (gameAction) {
				case 1:
				case 2:
					// The pre-decrement steps back, wrapping from 0, or from -1 when nothing is
					// selected, to the last cell. With no cells this throws from selectCell.
					this.selectCell(--this.selectedIndex < 0 ? this.cells.size() - 1 : this.selectedIndex);
					break;
				case 5:
				case 6:
					// Steps forward, wrapping past the last cell to 0. From -1 it selects index 0.
					this.selectCell(++this.selectedIndex >= this.cells.size() ? 0 : this.selectedIndex);
					break;
				case 8:
					// The event carries the selected cell, which is null when nothing is selected.
					this.dispatchEvent(new Event(this, this.getSelectedCell()));
					break;
				}
		}
	}

	/**
	 * Stores the point in count and size. The level is not sampled until the cell is passed to
	 * addCell.
	 */
	public final ValueHolder createCell(int x, int y, String label, Object sender) {
		ValueHolder cell = new ValueHolder(this);
		cell.x = x;
		cell.y = y;
		cell.label = label;
		cell.value = sender;
		return cell;
	}

	static int pixelAt(ImageGrid grid, int x, int y) {
		return grid.pixelAt(x, y);
	}

	static Vector getCells(ImageGrid grid) {
		return grid.cells;
	}

	static int getSelectedIndex(ImageGrid grid) {
		return grid.selectedIndex;
	}
}
