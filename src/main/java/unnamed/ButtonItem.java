/*
 * Push button that shows optional text and a tile icon inside a border, switching between the
 * normal and down borders while pressed. Pointer and key handlers drive the private setPressed,
 * which flips the active flag, notifies listeners and repaints. Pointer event 6, or the matching
 * key release, fires the action command as an object event. Each property setter reports its
 * change through fireStateChanged with the property's name.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class ButtonItem extends Widget {

	private String text;
	private TileSet icon;
	private int iconIndex;
	private boolean active;
	int shortcut;
	private String actionCommand;
	private Border normalBorder;
	private Border downBorder;

	public ButtonItem() {
		// An icon index of -1 means no icon; both sizing and painting require iconIndex > -1
		// before touching the icon.
		this(null, null, -1);
	}

	public ButtonItem(String label) {
		this(label, null, -1);
	}

	public ButtonItem(TileSet tileSet, int dataIndex) {
		this(null, tileSet, dataIndex);
	}

	private ButtonItem(String label, TileSet tileSet, int frameIndex) {
		// -4234 marks "no shortcut"; onKeyEvent ignores key codes until setShortcut replaces it.
		this.shortcut = -4234;
		this.setNormalBorder(Theme.getInstance().getBorder(4000));
		this.setDownBorder(Theme.getInstance().getBorder(4001));
		this.setLayout(ZeroInsets.ZERO);
		this.setBgColor(Theme.getInstance().getColor(1005));
		this.setFgColor(Theme.getInstance().getColor(1006));
		this.setFocusable(false);
		this.text = label;
		this.icon = tileSet;
		this.iconIndex = frameIndex;
	}

	public final void setNormalBorder(Border normalBorder) {
		this.normalBorder = normalBorder;
		this.fireStateChanged("NormalBorder");
	}

	public final void setDownBorder(Border downBorder) {
		this.downBorder = downBorder;
		this.fireStateChanged("DownBorder");
	}

	public final String getActionCommand() {
		return actionCommand;
	}

	public final void setActionCommand(String actionCommand) {
		this.actionCommand = actionCommand;
		this.fireStateChanged("ActionCommand");
	}

	public final String getText() {
		return this.text;
	}

	public final void setText(String text) {
		this.text = text;
		this.fireStateChanged("Text");
		this.repaint();
	}

	public final TileSet getIcon() {
		return this.icon;
	}

	public final void setIcon(TileSet icon, int index) {
		this.icon = icon;
		this.iconIndex = index;
		this.fireStateChanged("IconManager");
	}

	public final boolean isActive() {
		return this.active;
	}

	public final void setShortcut(int shortcut) {
		this.shortcut = shortcut;
		this.fireStateChanged("Shortcut");
	}

	private void setPressed(boolean pressed) {
		// State events and repaints fire only on a real change, so repeated press events cost
		// nothing.
		if (this.active != pressed) {
			this.active = pressed;
			this.fireStateChanged("State");
			this.repaint();
		}

	}

	/**
	 * With a 50 px text, a 16 px tile, zero layout insets and 2 px border insets on each side, the
	 * width is 50+16+4=70 and the height is max(font, 16)+4.
	 */
	public final Dimension getPreferredSize() {
		int width;
		width = this.text == null ? 0 : this.getStyle().stringWidth(this.text);
		if (this.icon != null && this.iconIndex > -1) {
			width += this.icon.getTileWidth();
		}

		// Sizing always uses the normal border's insets, so the preferred size stays the same
		// while the button is pressed.
		width += this.getLayout().getInsets().left + this.getLayout().getInsets().right
				+ this.normalBorder.getInsets().left + this.normalBorder.getInsets().right;
		int height = this.getStyle().getHeight();
		if (this.icon != null && this.iconIndex > -1) {
			height = Math.max(height, this.icon.getTileHeight());
		}

		height += this.getLayout().getInsets().top + this.getLayout().getInsets().bottom + this.normalBorder.getInsets().top
				+ this.normalBorder.getInsets().bottom;
		return new Dimension(width, height);
	}

	public final int getPreferredHeight(int width) {
		return this.getPreferredSize().getHeight();
	}

	public final void paintContent(Graphics g) {
		Rectangle bounds = this.getLayoutBounds();
		Border border = this.active ? this.downBorder : this.normalBorder;
		border.paintBorder(g, bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight());
		Rectangle inner = border.getInnerBounds(bounds);
		// Pressed content is drawn shifted by one pixel
		int shift = this.active ? 1 : 0;
		int iconWidth = 0;
		if (this.icon != null && this.iconIndex > -1) {
			int textWidth = this.text == null ? 0 : this.getStyle().stringWidth(this.text);
			// >>1 halves, so an 80 px button with 40 px text puts the icon's x at 20, plus the
			// one-pixel pressed shift.
			int cmdx = (this.getWidth() - textWidth >> 1) + shift;
			int cmdy = (this.getHeight() >> 1) + shift;
			int cmdAnchor = 3;
			this.icon.drawTileAligned(g, this.iconIndex, cmdx, cmdy, cmdAnchor);
			iconWidth = this.icon.getTileWidth();
		}

		if (this.text != null) {
			g.setColor(this.getFgColor());
			// The text is centred on (width + iconWidth)/2, which moves it right by half the icon
			// width when an icon is drawn.
			this.getStyle().drawAligned(g, this.text, (this.getWidth() + iconWidth >> 1) + shift, (this.getHeight() >> 1) + shift, this.isRightToLeft(), 3);
		}

		if (this.isFocusable() && this.isFocusActive()) {
			g.setColor(this.getFgColor());
			g.setStrokeStyle(Graphics.DOTTED);
			// Subtracting 1 keeps the focus rectangle's right and bottom edges inside the border's
			// inner bounds.
			g.drawRect(inner.getX(), inner.getY(), inner.getWidth() - 1, inner.getHeight() - 1);
		}
	}

	public final void onPointerEvent(int type, int x, int y, int flags) {
		switch (type) {

		case 4:
			if (this.isFocusable()) {
				// Pressing asks for focus only when the button is focusable, but it always shows
				// the pressed state.
				this.requestFocus();
			}
			this.setPressed(true);
			break;
		case 5:
			this.setPressed(false);
			break;
		case 6:
			this.fireObjectEvent(this.actionCommand);
			break;
		case 7:
			// During a drag the pressed look follows whether the point is inside the bounds, so
			// dragging out releases it and dragging back in presses it again.
			if (this.active != this.getBounds().containsLocal(x, y)) {
				this.setPressed(!this.active);
			}
			break;
		default:
			break;
		}

	}

	public final void onKeyEvent(int type, int keyCode, int gameAction, boolean repeated) {
		if (type == 1) {
			// A press counts when a shortcut is set and matches the key code, or when the game
			// action is 8 and focus is active.
			if (this.shortcut != -4234 && keyCode == this.shortcut || gameAction == 8 && this.isFocusActive()) {
				this.setPressed(true);
			}
		} else if (type == 2 && (this.shortcut != -4234 && keyCode == this.shortcut || gameAction == 8 && this.isFocusActive())) {
			this.setPressed(false);
			this.fireObjectEvent(this.actionCommand);
		}

	}
}
