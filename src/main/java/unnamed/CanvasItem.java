package unnamed;

public abstract class CanvasItem extends Popup {
	private PlayCanvas canvas;

	public CanvasItem(PlayCanvas canvas) {
		if (canvas == null) {
			throw new IllegalArgumentException("null");
		} else {
			this.canvas = canvas;
			this.setFocusable(false);
		}
	}

	public final PlayCanvas getCanvas() {
		return this.canvas;
	}

	public final Dimension getPreferredSize() {
		return new Dimension(this.canvas.getWidth(), this.getPreferredHeight(this.canvas.getWidth()));
	}

	public abstract String getText();
}
