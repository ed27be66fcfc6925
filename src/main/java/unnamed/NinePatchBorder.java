/*
 * Paints a frame around a rectangle from thirteen optional images, indexed by role. Entries 0–3
 * are the top, right, bottom and left edge tiles; 4–7 are the corners, clockwise from the
 * top-left; 8–11 are ornaments centred on the top, right, bottom and left edges. The constructor
 * derives fixed margins from the edge tiles once. paintBorder fills the inside, tiles each edge
 * between its corners, draws the corners over the tile ends and draws the ornaments last.
 * getInsets and getInnerBounds report those same margins to layout code.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Border drawn from an array of thirteen images: tiled edges, corners and
 * centred edge ornaments.
 */
public final class  NinePatchBorder implements Border {
    private Image images[];
    private int backgroundColor;
    private Insets margins;

    public NinePatchBorder(Image[] images, int backgroundColor) {
        if (images.length != 13) {
            throw new IllegalArgumentException();
        }
        if (images == null) {
            throw new IllegalArgumentException("null");
        }
        this.images = images;
        // Top and bottom margins are the heights of tiles 0 and 2, and left and right margins are
        // the widths of tiles 3 and 1. A null tile contributes 0.
        margins = new Insets(images[0] == null ? 0 : images[0].getHeight(),
                images[3] == null ? 0 : images[3].getWidth(),
                images[2] == null ? 0 : images[2].getHeight(),
                images[1] == null ? 0 : images[1].getWidth());
        this.backgroundColor = backgroundColor;
    }
   
    
    public final void paintBorder(Graphics g, int x, int y, int width, int height) {
        int left = margins.left;
        int top = margins.top;
        int right = margins.right;
        int bottom = margins.bottom;
          // The fill runs only when the colour's top (alpha) byte is non-zero, so a colour with a
          // zero top byte means no background. Only the area inside the margins is filled.
          if ((backgroundColor & 0xff000000) != 0) {
            g.setColor(backgroundColor);
            g.fillRect(x + left, y + top, width - left - right, height - top - bottom);
          }
        if (images[0] != null) {
            int start = x + (images[4] == null ? 0 : images[4].getWidth());
            int end = x + width - (images[5] == null ? 0 : images[5].getWidth());
            int tileWidth = images[0].getWidth();
            // Tiles start just after the top-left corner and repeat while the start position is at
            // or before the point where the top-right corner begins. So the last tile can run past
            // it: with x 0, width 100, corners 10 wide and a 16-pixel tile, tiles go at 10, 26,
            // 42, 58, 74 and 90, and the last one reaches 106.
            for (int pos = start; pos <= end; pos += tileWidth) {
                g.drawImage(images[0], pos, y, Graphics.LEFT|Graphics.TOP);
            }
        }
        
        if (images[2] != null) {
            int start = x + (images[7] == null ? 0 : images[7].getWidth());
            int end = x + width - (images[6] == null ? 0 : images[6].getWidth());
            int tileWidth = images[2].getWidth();
            for (int pos = start; pos <= end; pos += tileWidth) {
                // Bottom-anchored, so each tile's lower edge lies on y + height, inside the
                // rectangle.
                g.drawImage(images[2], pos, y + height, Graphics.LEFT|Graphics.BOTTOM);
            }
        }
        
        if (images[3] != null) {
            int start = y + (images[4] == null ? 0 : images[4].getHeight());
            int end = y + height - (images[7] == null ? 0 : images[7].getHeight());
            int tileHeight = images[3].getHeight();
            for (int pos = start; pos <= end; pos += tileHeight) {
                g.drawImage(images[3], x, pos, Graphics.LEFT|Graphics.TOP);
            }            
        }

        if (images[1] != null) {
            int start = y + (images[5] == null ? 0 : images[5].getHeight());
            int end = y + height - (images[6] == null ? 0 : images[6].getHeight());
            int tileHeight = images[1].getHeight();
            for (int pos = start; pos <= end; pos += tileHeight) {
                // Right-anchored at x + width, so the tile lies just inside the right edge.
                g.drawImage(images[1], x + width, pos, Graphics.TOP|Graphics.RIGHT);
            }            
        }

        // Corners are painted after all edge tiles, so they cover tile ends that reach under them.
        if (images[4] != null) { g.drawImage(images[4], x, y, Graphics.LEFT|Graphics.TOP); }
        if (images[5] != null) { g.drawImage(images[5], x + width, y, Graphics.TOP|Graphics.RIGHT); }
        if (images[6] != null) { g.drawImage(images[6], x + width, y + height, Graphics.RIGHT|Graphics.BOTTOM); }
        if (images[7] != null) { g.drawImage(images[7], x, y + height, Graphics.LEFT|Graphics.BOTTOM); } 


        // The ornament appears only when the edge is wider than the ornament plus both adjoining
        // corners. For example, width 100, ornament 40 and corners 10 each gives 100 > 60, and the
        // ornament is drawn at x + 30.
        if ((images[8] != null) &&
           (width > images[8].getWidth() + (images[4] == null ? 0 : images[4].getWidth())
                + (images[5] == null ? 0 : images[5].getWidth()))) {
            g.drawImage(images[8], x + (width - images[8].getWidth()) / 2, y, 0);
        }

        if ((images[9] != null) &&
           (height > images[9].getHeight() + (images[5] == null ? 0 : images[5].getHeight())
                + (images[6] == null ? 0 : images[6].getHeight()))) {
            // Anchor 0 places images by their top-left corner, so the right ornament subtracts its
            // own width to sit against the right edge.
            g.drawImage(images[9], x + width - images[9].getWidth(), y + (height - images[9].getHeight()) / 2, 0);
        }

        if ((images[10] != null) &&
           (width > images[10].getWidth() + (images[6] == null ? 0 : images[6].getWidth())
                + (images[7] == null ? 0 : images[7].getWidth()))) {
            // Likewise the bottom ornament subtracts its own height to sit on the bottom edge,
            // centred horizontally.
            g.drawImage(images[10], x + (width - images[10].getWidth()) / 2, y + height - images[10].getHeight(), 0);
        }

        if ((images[11] != null) &&
           (height > images[11].getHeight() + (images[7] == null ? 0 : images[7].getHeight())
                + (images[4] == null ? 0 : images[4].getHeight()))) {
            g.drawImage(images[11], x, y + (height - images[11].getHeight()) / 2, 0);
        }
    }


    /**
     * Returns the same Insets object on every call; it is computed once in the constructor.
     */
    public final  Insets getInsets() {
        return margins;
    }

    public final  Rectangle getInnerBounds(Rectangle bounds) {
        // The result is relative to the bounds' origin: its x and y are just the left and top
        // margins, whatever position the given bounds have.
        return new  Rectangle(margins.left, margins.top, bounds.getWidth() - margins.right - margins.left,
                bounds.getHeight() - margins.top - margins.bottom);
    }
    
    
}
