/*
 * Holds an index and two strings, a title and a text.
 */
package unnamed;

/**
 * Item with index, title and text.
 */
public final class Item {
	/** item index. */
	private int index;

	/**
	 * title of item.
	 */
	private String title;

	/**
	 * extra description for item.
	 */
	private String text;

	public final int getIndex() {
		return this.index;
	}

	public final void setIndex(int index) {
		this.index = index;
	}

	public final String getText() {
		return this.text;
	}

	public final void setText(String text) {
		this.text = text;
	}

	public final String getTitle() {
		return this.title;
	}

	public final void setTitle(String title) {
		this.title = title;
	}
}
