/*
 * Scrolls a TextLabel's text in steps until the label stops scrolling, repainting and sleeping
 * after every step, and wraps the offset back to the layout width once the text has fully passed
 * out.
 */
package unnamed;

final class ScrollTask implements Runnable {
	/** scroll offset every step. */
	private final int step;

	/** delay between each step, in ms. */
	private final int delay;

	private final TextLabel owner;

	ScrollTask(TextLabel owner, int step, int delay) {
		this.owner = owner;
		this.step = step;
		this.delay = delay;
	}

	public final void run() {
		while (TextLabel.isScrolling(owner)) {
			// Example: with text width 80 and step 5, the offset drops until offset plus width
			// reaches 0, for example -80, then resets to the layout width. The step direction
			// flips when the label's isRightToLeft() is true.
			if ((TextLabel.getScrollOffset(owner) + TextLabel.getTextWidth(owner)) > 0) {
				TextLabel.addScrollOffset(owner, owner.isRightToLeft() ? -step : step);
			} else {
				TextLabel.setScrollOffset(owner, owner.getLayoutBounds().getWidth());
			}
			owner.repaint();

			try {
				Thread.sleep(delay);
			} catch (Exception ignoring) {
				ignoring.printStackTrace();
			}
		}
	}
}
