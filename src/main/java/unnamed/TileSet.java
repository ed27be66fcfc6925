/*
 * Cuts one image into equal-sized tiles numbered row by row and draws a single tile with
 * drawRegion. Both constructors go through setImage, which rejects an image whose size is not a
 * whole multiple of the tile size. setImage also derives the column and row counts. The filename
 * constructor uses the whole image as its tile size, so that set holds only tile 0.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A set of tiles that share the same size
 *
 */
public final class TileSet {
	private Image image;
	private int tileWidth, tileHeight;
	/**
	 * A tile index is valid from 0 to columns * rows - 1.
	 */
	private int columns, rows;

	/**
	 * Creates a new tileset with a tile size
	 *
	 * @param img        The image that contains all tiles
	 * @param tileWidth  The width of a single tile
	 * @param tileHeight The height of a single tile
	 */
	public TileSet(Image img, int tileWidth, int tileHeight) {
		this.tileWidth = tileWidth;
		this.tileHeight = tileHeight;
		setImage(img);
	}

	/**
	 * Load an image from a location and set up a tileset with this image at 1
	 * tile
	 *
	 * @param image the filename of the image
	 */
	public TileSet(String image) {
		// If loading fails the error is only printed and columns and rows stay 0, so
		// drawTileAligned returns early for every index.
		try {
			this.image = Image.createImage(image);
			this.tileWidth = this.image.getWidth();
			this.tileHeight = this.image.getHeight();
			setImage(this.image);
		} catch (IOException e) {
			System.out.println("Image not found: " + image);
			e.printStackTrace();
		}
	}

	private void setImage(Image image) {
		this.image = image;
		// A 64x32 image with 16x16 tiles passes and gives 4 columns and 2 rows, while a width of
		// 70 would throw.
		if (image.getWidth() % this.tileWidth != 0)
			throw new IllegalArgumentException(
					"Illegal size of image with this tile size");
		if (image.getHeight() % this.tileHeight != 0)
			throw new IllegalArgumentException(
					"Illegal size of image with this tile size");
		this.columns = image.getWidth() / this.tileWidth;
		this.rows = image.getHeight() / this.tileHeight;
	}

	/**
	 * Draw a given tile on the graphics object.
	 *
	 * @param g    The graphics object
	 * @param tile The drawn tile, determined from left to right and from top
	 *             to bottom starting with zero.
	 * @param x    The x-position in the graphics object where the tile will be
	 *             drawn
	 * @param y    The y-position in the graphics object where the tile will be
	 *             drawn
	 */
	public final void drawTile(Graphics g, int tile, int x, int y) {
		drawTileAligned(g, tile, x, y, 0);
	}

	/**
	 * Draw a given tile on the graphics object with a certain alignment.
	 *
	 * @param g      The graphics object
	 * @param tile   The drawn tile, determined from left to right and from top
	 *               to bottom starting with zero.
	 * @param x      The x-position in the graphics object where the tile will
	 *               be drawn
	 * @param y      The y-position in the graphics object where the tile will
	 *               be drawn
	 * @param anchor Alignment bits: {@link Graphics#VCENTER} centers
	 *               horizontally, {@link Graphics#RIGHT} aligns right,
	 *               {@link Graphics#HCENTER} centers vertically and
	 *               {@link Graphics#BOTTOM} aligns to the bottom
	 */
	public final void drawTileAligned(Graphics g, int tile, int x, int y,
			int anchor) {
		// An index outside the set draws nothing instead of throwing.
		if (tile < 0 || tile >= columns * rows)
			return;
		// In a 4-column set, tile 5 is column 1, row 1, so its source corner is at (tileWidth,
		// tileHeight).
		int perX = tile % columns;
		int perY = tile / columns;

		// With 16-pixel tiles, a VCENTER anchor at x 40 draws from 32; when both bits are set,
		// only VCENTER applies.
		if ((anchor & Graphics.VCENTER) > 0)
			x -= (tileWidth >> 1);
		else if ((anchor & Graphics.RIGHT) > 0)
			x -= tileWidth;

		// HCENTER is tested before BOTTOM, so with 16-pixel tiles an HCENTER anchor at y 40 draws
		// from 32.
		if ((anchor & Graphics.HCENTER) > 0)
			y -= (tileHeight >> 1);
		else if ((anchor & Graphics.BOTTOM) > 0)
			y -= tileHeight;
		// No transform and anchor 0 are used, so the adjusted x and y are the tile's top-left
		// corner.
		g.drawRegion(image, perX * tileWidth, perY * tileHeight, tileWidth,
				tileHeight, 0, x, y, 0);
	}

	/**
	 * Get the width of the tile in pixels
	 *
	 * @return The tile width
	 */
	public final int getTileWidth() {
		return tileWidth;
	}

	/**
	 * Get the height of the tile in pixels
	 *
	 * @return The tile height
	 */
	public final int getTileHeight() {
		return tileHeight;
	}

}
