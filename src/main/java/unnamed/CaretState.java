/*
 * Holds a TextInputField's caret offset and shown flag, and drives a repeating 500 ms
 * BackgroundTimer that runs a CaretBlinker on this state. Positions are clamped against the
 * owner's current text, so the owner must change its text before moving the caret past the old
 * end.
 */
package unnamed;

/**
 * Caret position and blink state of a TextInputField.
 */
final class CaretState {
	/** The widget to which this caret belongs */
	private TextInputField owner;

	/** Current cursor offset. */
	private int position;

	/** Current cursor state. */
	private boolean shown;

	/** Caret thread. */
	private BackgroundTimer timer;

	/** Creates a cursor with the given manager widget. */
	public CaretState(TextInputField owner) {
		if (owner == null) {
			throw new IllegalArgumentException("null");
		}
		this.owner = owner;
		this.timer = new BackgroundTimer(new CaretBlinker(this), 500, true);
	}

	/** Gets the cursor state. */
	public final boolean isShown() {
		return this.shown;
	}

	/** Updates the cursor state. */
	public final void setShown(boolean value) {
		// The timer is signalled before the flag changes, so the flag and the timer state always
		// match.
		this.timer.signal(value);
		this.shown = value;
	}

	/** Gets the cursor offset. */
	public final int getPosition() {
		return position;
	}

	/** Updates the position of the caret, clamped to the text length. */
	public final void setPosition(int value) {
		// Clamped to 0 through the text length: with 4 characters, 7 becomes 4 and -1 becomes 0.
		this.position = value;
		this.position = Math.max(this.position, 0);
		this.position = Math.min(this.position, this.owner.getText().length());
	}

	/** Advance the cursor by a given offset. */
	public final void advancePosition(int offset) {
		// Every move also restarts the blink timer and sets the flag true.
		this.setPosition(this.position + offset);
		this.timer.signal(true);
		this.shown = true;
	}

	/**
	 * These accessors change the flag without signalling the timer.
	 */
	static boolean readShown(CaretState caret) {
		return caret.shown;
	}

	static boolean assignShown(CaretState caret, boolean value) {
		return caret.shown = value;
	}

	static TextInputField getOwner(CaretState caret) {
		return caret.owner;
	}
}
