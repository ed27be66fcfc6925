/*
 * Single-line text widget that draws its string aligned left, centred or right, and scrolls it
 * sideways when it is wider than its layout bounds. setText measures the text and, the first time
 * it overflows, starts a thread running ScrollTask. The static accessors at the bottom give
 * package classes access to the scroll state, and paintContent adds the scroll offset to the
 * aligned x position. A focusable label fires an empty event on pointer type 6, or on a key event
 * of type 2 with game action 8.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class TextLabel extends Widget {
	private String text;
	private int alignment;
	private boolean wrapText;
	private boolean scrolling;
	private int scrollOffset;
	private int textWidth;

	public TextLabel() {
		this("", 1);
	}

	public TextLabel(String text) {
		this(text, 1);
	}

	public TextLabel(String text, int alignment) {
		// With wrapText true, setText always measures the text, so the overflow check can run.
		this.wrapText = true;
		this.setBgColor(Theme.getInstance().getColor(1005));
		this.setFocusable(false);
		this.text = text;
		this.alignment = alignment;
	}

	public final void setText(String newText) {
		if (newText == null) {
			throw new IllegalArgumentException("null");
		} else {
			this.text = newText;
			// Each new text restarts the scroll offset at half the widget width.
			this.scrollOffset = this.getWidth() / 2;
			if (this.scrolling || this.wrapText) {
				this.textWidth = this.getStyle().stringWidth(this.text);
				// The width must be positive, so before layout gives the label a width no overflow
				// check or thread start happens.
				if (this.wrapText && this.getWidth() > 0) {
					// Text wider than the label scrolls in a background thread
					if (this.textWidth > this.getLayoutBounds().getWidth()) {
						int step = 5;
						int delay = 80;
						// At most one scroll thread is started per overflow; later overflowing
						// texts leave scrolling true and start none.
						if (!this.scrolling) {
							this.scrolling = true;
							this.textWidth = this.getStyle().stringWidth(this.text);
							this.scrollOffset = this.getWidth() / 2;
							Thread scrollThread = new Thread(new ScrollTask(this, step, delay));

							scrollThread.start();
						}
					} else {
						// When the text fits, clearing scrolling stops paintContent from adding
						// the offset.
						this.scrolling = false;
					}
				}
			}

			this.repaint();
			this.fireStateChanged("Text");
		}
	}

	public final void setAlignmentCenter(int alignment) {
		this.alignment = 2;
	}

	public final Dimension getPreferredSize() {
		Insets insets = this.getLayoutInfo();
		// The preferred size is the text width plus the left and right insets, by the font height
		// plus the top and bottom insets; a 40 px text with 2 px side insets gives a width of 44.
		return new Dimension((this.text == null ? 0 : this.getStyle().stringWidth(this.text)) + insets.right + insets.left, this.getStyle().getHeight() + insets.top + insets.bottom);
	}

	public final int getPreferredHeight(int width) {
		return this.getStyle().getHeight() + this.getLayout().getInsets().top + this.getLayout().getInsets().bottom;
	}

	protected final void paintContent(Graphics gObj) {
		Rectangle r = this
				.getLayoutBounds();
		gObj.setColor(this.getFgColor());
		int offset = 0;
		if (this.text != null) {
			if (this.alignment == 2) {
				// Centring puts a 60 px text in 100 px bounds at offset 20; any negative offset
				// from overlong text is clamped to 0 below.
				offset = (r.getWidth() - this.getStyle().stringWidth(this.text)) / 2;
			} else if (this.alignment == 3) {
				offset = r.getWidth() - this.getStyle().stringWidth(this.text);
			}

			offset = Math.max(offset, 0);
			if (this.scrolling) {
				offset += this.scrollOffset;
			}

			gObj.setColor(this.getFgColor());
			if (this.isRightToLeft()) {
				this.getStyle().drawText(gObj, this.text, r.getWidth() - r.getX() - offset, r.getY(), true);
			} else {
				this.getStyle().drawText(gObj, this.text, r.getX() + offset, r.getY(), false);
			}
		}

	}

	public void onPointerEvent(int type, int x, int y, int flags) {
		if (this.isFocusable() && this.isFocusActive()) {
			switch (type) {
			case 6:
				this.fireEmptyEvent();
				break;
			default:
				break;
			}

		}
	}

	public final void onKeyEvent(int type, int keyCode, int gameAction, boolean repeated) {
		if (this.isFocusable() && this.isFocusActive()) {
			if (type == 2) {
				switch (gameAction) {
				case 8:
					this.fireEmptyEvent();
					break;
				default:
					break;
				}
			}

		}
	}

	static boolean isScrolling(TextLabel textLabel) {
		return textLabel.scrolling;
	}

	static int getScrollOffset(TextLabel textLabel) {
		return textLabel.scrollOffset;
	}

	static int getTextWidth(TextLabel textLabel) {
		return textLabel.textWidth;
	}

	static int addScrollOffset(TextLabel textLabel, int delta) {
		return textLabel.scrollOffset += delta;
	}

	static int setScrollOffset(TextLabel textLabel, int offset) {
		return textLabel.scrollOffset = offset;
	}

}
