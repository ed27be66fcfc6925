/*
 * A mutable record of one widget and the x and y where it is placed; the canvas argument is not
 * stored.
 */
package unnamed;

public final class ViewSlot {
	public int x;
	public int y;
	public Widget view;

	public ViewSlot(PlayCanvas canvas) {
		super();
	}

	public final void setPlacement(Widget view, int x, int y) {
		this.view = view;
		this.x = x;
		this.y = y;
	}
}
