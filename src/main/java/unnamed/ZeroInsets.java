/*
 * Wraps four inset values in an Insets for the InsetRenderer base; ZERO is a shared all-zero
 * instance.
 */
package unnamed;

/**
 * Fixed insets given by four values.
 */
public final class ZeroInsets extends InsetRenderer {
	/**
	 * Shared instance with all insets zero.
	 */
	public static final ZeroInsets ZERO = new ZeroInsets(0, 0, 0, 0);

	/**
	 * Creates a constant set of insets with all four values specified.
	 *
	 * @param top the top inset
	 * @param left the left inset
	 * @param bottom the bottom inset
	 * @param right the right inset
	 */
	public ZeroInsets(int top, int left, int bottom, int right) {
		// The values reach Insets in the order top, left, bottom, right.
		super(new Insets(top, left, bottom, right));
	}
}
