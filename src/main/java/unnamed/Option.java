/*
 * Wraps an IconLabel that carries an icon index, title, subtitle and attached value. It exposes
 * the value, the name and the focus state.
 */
package unnamed;

public final class Option {
	protected IconLabel data;

	public Option() {
		this.data = new IconLabel();
	}

	public Option(int iconIndex, String name, String subtitle, Object value) {
		this.data = new IconLabel();
        this.data.setIconIndex(iconIndex);
        this.data.setTitle(name);
        this.data.setSubtitle(subtitle);
        this.data.setUserData(value);
	}

	public final Object getValue() {
		return this.data.getUserData();
	}

	public final java.lang.String getName() {
		return this.data.getTitle();
	}

	public final boolean isFocused() {
		return this.data.isFocused();
	}

	/**
	 * Requests focus on the wrapped label, which isFocused then reports.
	 */
	public final void requestFocus() {
		this.data.requestFocus();
	}
}
