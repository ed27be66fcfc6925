/*
 * Abstract base for a drawable element that holds an owning ItemList, an ItemList renderer
 * and a text label. Subclasses set the owner and renderer through protected setters. They must
 * supply the measuring and content-painting methods.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class PopupItem {
    private ItemList owner;
    private ItemList renderer;
    private ItemList cache = null;
    private boolean visible = true;

	/**
	 * Returns null until setLabel has been called.
	 */
	final public String getLabel() {
		return label;
	}

	/**
	 * Stores the label, then asks the owner to repaint so the change shows. With no owner yet, the
	 * label is only stored.
	 */
	final public void setLabel(String label) {
		this.label = label;
        if(this.owner != null) this.owner.repaint();
    }

	private String label;

    /**
     * @param owner New Owner to be set;
     */
    protected final void setOwner(ItemList owner) {
        this.owner = owner;        
    }

    /**
     * @return ItemList the holder of this widget
     */
    protected final ItemList getOwner() {
        return this.owner;
    }

    protected final void setRenderer(ItemList renderer) {
        this.renderer = renderer;
    }

    protected final ItemList getRenderer() {
        return this.renderer;
    }

    /**
     * Always true, since nothing in this class clears visible.
     */
    protected final boolean isShown() {
        return this.visible;
    }

    /**
     * An item does nothing by default before show.
     */
    protected void onShow() {
        return;
    }

    /**
     * get Measured size that can suit current container's requirement.

     @param width width set by Container
     */
    public abstract int measure(int width);

    protected abstract int getContentHeight();

    /**
     * Decide what to paint in given row height and origin (passed from the ItemList)
     * @param g
     * @param height
     * @param x
     * @param y
     */
    protected abstract void paintContent(Graphics g, int height, int x, int y);
    
}
