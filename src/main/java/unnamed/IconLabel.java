/*
 * Label that joins title and subtitle with a newline, wraps the result into lines and can draw one
 * tile from a TileSet. Both event 8 and getPreferredHeight recompute lines, and paintContent draws
 * whatever they computed last. When an icon is shown, the first N lines are kept beside it, where
 * N is 1 + tile height / line height, or 15 when flag bit 2 is set. setBufferMode toggles cached,
 * which sends painting through an offscreen Image that updateCache rebuilds after each layout.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Label widget showing a title, an optional subtitle and an optional icon,
 * wrapped across as many lines as the layout requires.
 * 
 * @see Widget
 */
public final class IconLabel extends Widget {
	/** Holds the alignment of the text. */
	private int align;

	/** Some additional flags governing the rendering. */
	private int flags;

	private String title;

	/**
	 * Only the wrapped layout (flag 0x10) shows the subtitle; the other painting path draws the
	 * title alone.
	 */
	private String subtitle;

	/** Holds the laid-out lines to display. */
	private String[] lines;

	/**
	 * Render in the normal state.
	 */
	private Border normalSkin;

	/**
	 * Render when focused.
	 */
	private Border focusSkin;

	private TileSet icons;

	/**
	 * -1 means no icon; the default 0 means tile 0 is drawn as soon as icons are set.
	 */
	private int iconIndex;

	/** Whether rendering goes through an offscreen image cache. */
	private boolean cached = false;

	/** A cache image built from offscreen rendering. */
	private Image cachedImage = null;

	/**
	 * Creates a widget without text.
	 */
	public IconLabel() {
		// Ends in align 1 and flags 42; 42 has bit 0x02 set and bit 0x10 clear, so the centred,
		// title-only painting path is used.
		this(null);
	}

	/**
	 * @param text ignored; the label starts without text
	 */
	private IconLabel(String text) {
		this(null, 1, 42);
	}

	/**
	 * Creates a wrapping text widget
	 * 
	 * @param title the content to wrap
	 * @param align the alignment of the text.
	 * @param flags the rendering flags.
	 */
	public IconLabel(String title, int align, int flags) {
		normalSkin = Theme.getInstance().getBorder(4009);
		focusSkin = Theme.getInstance().getBorder(4010);
		this.title = title;
		this.align = align;
		this.flags = flags;
		setFocusable(true);
	}

	public final void onEvent(int event, Object source) {
		if (event == 8) {
			// Lines are wrapped to the skin's inner width.
			Rectangle innerBounds = normalSkin.getInnerBounds(getLayoutBounds());
			int wrapWidth = innerBounds.getWidth();
			if (icons != null && iconIndex != -1) {
				int iconWidth = icons.getTileWidth();
				int iconHeight = icons.getTileHeight();
				int[] reserved;
				// One entry per line beside the icon, each the icon width; the painting code
				// indents those same lines. Tile height 32 and line height 12 give 1 + 32/12 = 3
				// entries.
				int iconLines = (flags & 2) != 0 ? 15
						: (1 + (iconHeight / getStyle().getHeight()));
				reserved = new int[iconLines];
				for (int i = 0; i < iconLines; i++)
					reserved[i] = iconWidth;
				lines = TextUtil.wrapText(getFullText(), getStyle(),
						wrapWidth, reserved);
			} else {
				lines = TextUtil.wrapText(getFullText(), getStyle(),
						wrapWidth, null);
			}
			updateCache();
		} else if (event == 10) {
			cachedImage = null;
		}
	}

	/**
	 * Returns a vertical size. With flag 0x10 it is the line count times the line height: 4 lines
	 * at 12 px with a 32 px icon give max(48, 32) plus insets, and without an icon no insets are
	 * added. It also overwrites lines, so painting uses this width until the next event 8.
	 */
	public final int getPreferredHeight(int width) {
		if ((flags & 0x10) > 0) {
			if (icons != null && iconIndex != -1) {
				int insets = getLayout().getInsets().left
						+ this.getLayout().getInsets().right
						+ this.normalSkin.getInsets().left
						+ this.normalSkin.getInsets().right;
				int iconWidth = icons.getTileWidth();
				int iconHeight = icons.getTileHeight();
				int[] reserved;
				int iconLines = ((this.flags & 2) == 0) ? (1 + (iconHeight / this
						.getStyle().getHeight()))
						: 15;
				reserved = new int[iconLines];
				for (int i = 0; i < iconLines; i++)
					reserved[i] = iconWidth;
				lines = TextUtil.wrapText(getFullText(), getStyle(), width,
						reserved);
				return (Math.max(getStyle().getHeight() * lines.length,
						iconHeight) + insets);
			} else {
				lines = TextUtil.wrapText(getFullText(), getStyle(), width, null);
				return (lines.length * getStyle().getHeight());
			}
		} else {
			// Without 0x10: the layout insets plus the tile height plus one line height if there
			// is text, or the insets plus one line height when no icon is set.
			if (icons != null && iconIndex > -1) {
				return (this.getLayout().getInsets().left + icons.getTileHeight()
						+ (getFullText().length() > 0 ? getStyle()
								.getHeight() : 0) + this.getLayout()
						.getInsets().right);
			}
			return this.getLayout().getInsets().left + getStyle().getHeight() + this.getLayout().getInsets().right;
		}
	}

	/**
	 * Turning caching off drops the image at once; turning it on builds nothing until the next
	 * paint or layout.
	 */
	public final void setBufferMode(boolean bufferMode) {
		if (cached != bufferMode) {
			cached = bufferMode;
			if (bufferMode == false)
				this.cachedImage = null;
			repaint();
		}
	}

	/**
	 * @return title and subtitle, separated by a line break
	 */
	private String getFullText() {
		// Gives an empty string when both parts are missing, and adds the newline only when both
		// are present.
		StringBuffer buffer = new StringBuffer();
		if (title != null && title.length() > 0) {
			buffer.append(title);
		}
		if (subtitle != null && subtitle.length() > 0) {
			if (title != null && title.length() > 0) {
				buffer.append("\n");
			}
			buffer.append(subtitle);
		}
		return buffer.toString();
	}

	/**
	 * Update the offscreen image cache.
	 */
	private void updateCache() {
		if (cached) {
			Rectangle r = getLayoutBounds();
			int width = r.getWidth();
			int height = r.getHeight();
			// Below 2 pixels in either dimension no image is made, and the old one is kept.
			if (width > 1 && height > 1) {
				this.cachedImage = Image.createImage(width, height);
				this.paintContent(cachedImage.getGraphics(), new Rectangle(0, 0,
						width, height));
			}
		} else {
			this.cachedImage = null;
		}
	}

	public final void onKeyEvent(int type, int keyCode, int sym, boolean virtual) {
		switch (type) {
		case 2:
			switch (sym) {
			case 8:
				this.dispatchEvent(new Event(this, null, type, sym));
				break;
			default:
			}
			break;
		default:
		}
	}

	public final void onPointerEvent(int type, int x, int y, int value) {
		switch (type) {
		case 4:
			this.requestFocus();
			break;
		case 6:
			this.dispatchEvent(new Event(this, null, type, value));
			break;
		case 8:
			System.out.println("Hold");
			break;
		default:
		}
	}

	public final void paintContent(Graphics graphics) {
		Rectangle bounds = getLayoutBounds();
		// If the cache cannot be built, for example when the widget is too small, nothing is drawn
		// in this call.
		if (cached) {
			if (cachedImage == null)
				updateCache();
			if (cachedImage != null) {
				graphics.drawImage(cachedImage, bounds.getX(), bounds.getY(), 0);
				return;
			}
		} else {
			this.paintContent(graphics, bounds);
		}
	}

	/**
	 * Paints the skin, the icon and the text lines into the given bounds.
	 */
	private void paintContent(Graphics graphics, Rectangle bounds) {
		// A widget with no area drops its cache and draws nothing.
		if (getWidth() < 1 || getHeight() < 1) {
			this.cachedImage = null;
		} else {
			Rectangle inner;
			Border border = isFocused() ? focusSkin : normalSkin;
			border.paintBorder(graphics, bounds.getX(), bounds.getY(), bounds.getWidth(), bounds
                    .getHeight());
			inner = border.getInnerBounds(bounds);
			if ((flags & 0x10) > 0) {
				int x = inner.getX();
				int w = inner.getWidth();
				// isRightToLeft() picks the side: true draws the lines against the right edge with the
				// icon at the top right, false draws them from the left with the icon at the top
				// left.
				if (isRightToLeft()) {
					/* lines aligned to the right edge, icon in the top right corner */
					if (icons == null || iconIndex == -1) {
						for (int i = 0; i < lines.length; i++) {
							getStyle().drawText(graphics, lines[i], w,
									i * getStyle().getHeight(), true);
						}
					} else {
						int iconWidth = icons.getTileWidth();
						int iconHeight = icons.getTileHeight();
						icons.drawTile(graphics, iconIndex, x + (w - iconWidth), inner.getY());
						int iconLines = ((flags & 2) == 0) ? (1 + (iconHeight / getStyle()
								.getHeight())) : 15;
						// Capped at the line count: 3 icon rows with only 2 lines draws 2.
						iconLines = Math.min(iconLines, lines.length);
						for (int i = 0; i < iconLines; i++) {
							if (i == 0) {
								graphics.setColor(0x000000);
							} else {
								graphics.setColor(0x888888);
							}
							getStyle().drawText(graphics, lines[i], w - iconWidth,
									i * getStyle().getHeight(), true);
						}
						// Lines below the icon use the full width.
						for (int i = iconLines; i < lines.length; i++) {
							getStyle().drawText(graphics, lines[i], w,
									i * getStyle().getHeight(), true);
						}
					}
				} else {
					/* lines aligned to the left edge, icon in the top left corner */
					if (icons == null || iconIndex == -1) {
						for (int i = 0; i < lines.length; i++) {
							if (i == 0) {
								graphics.setColor(0x000000);
							} else {
								graphics.setColor(0x888888);
							}
							getStyle().drawText(graphics, lines[i], 0, i * getStyle().getHeight(), false);
						}
					} else {
						int iconWidth = icons.getTileWidth();
						int iconHeight = icons.getTileHeight();
						icons.drawTile(graphics, iconIndex, 0, 0);
						int iconLines = ((flags & 2) == 0) ? (1 + (iconHeight / getStyle()
								.getHeight())) : 15;
						iconLines = Math.min(iconLines, lines.length);
						for (int i = 0; i < iconLines; i++) {
							if (i == 0) {
								graphics.setColor(0x000000);
							} else {
								graphics.setColor(0x888888);
							}
							getStyle().drawText(graphics, lines[i], iconWidth,
									i * getStyle().getHeight(), false);
						}
						for (int i = iconLines; i < lines.length; i++) {
							getStyle().drawText(graphics, lines[i], 0,
									i * getStyle().getHeight(), false);
						}
					}
				}
			} else {
				final int X = inner.getX();
				final int Y = inner.getY();
				final int W = inner.getWidth();
				final int picW = (icons == null) ? 0 : icons.getTileWidth();
				final int picH = (icons == null) ? 0 : icons.getTileHeight();
				graphics.setColor(0x000000);
				if (icons == null || iconIndex == -1) {
					getStyle().drawAligned(graphics, title, X + getWidth() / 2,
							Y, isRightToLeft(), 18);
				} else {
					// The icon is centred horizontally at the top, and the title is drawn below it
					// at the tile height.
					icons.drawTile(graphics, iconIndex, X + (W - picW) / 2, 0);
					getStyle().drawAligned(graphics, title, X + getWidth() / 2,
							picH, isRightToLeft(), 18);
				}
			}
		}
	}

	/**
	 * Updates the icon index used to render the tile indexed by the icons.
	 * 
	 * @param index the icon index
	 */
	public final void setIconIndex(int index) {
		// Notifies listeners only on a real change; no repaint or relayout is started here.
		if (iconIndex != index) {
			iconIndex = index;
			fireStateChanged("IconIndex");
		}
	}

	/**
	 * Update the tile set used for icons.
	 * 
	 * @param tiles the tileset to use;
	 */
	public final void setIcons(TileSet tiles) {
		if (icons == null || !icons.equals(tiles)) {
			icons = tiles;
			fireStateChanged("Icons");
			refreshLayout();
		}
	}

	/**
	 * Resets the alignment to 1; the argument is ignored.
	 * 
	 * @param alignment ignored
	 */
	public final void setAlign(int alignment) {
		if (align != 1) {
			align = 1;
			this.refreshLayout();
			fireStateChanged("Align");
		}
	}

	/**
	 * Update the rendering flags.
	 * 
	 * @param flags the new flags.
	 */
	public final void setFlags(int flags) {
		// Like the text setters below, this triggers no relayout, so the change shows at the next
		// event 8 or paint.
		this.flags = flags;
	}

	/**
	 * Update the unfocused skin.
	 * 
	 * @param skin
	 */
	public final void setNormalSkin(Border skin) {
		normalSkin = skin;
	}

	/**
	 * Update the focused skin.
	 * 
	 * @param skin
	 */
	public final void setFocusSkin(Border skin) {
		focusSkin = skin;
	}

	/**
	 * Update the subtitle text.
	 * 
	 * @param text the new text to use
	 */
	public final void setSubtitle(String text) {
		subtitle = text;
	}

	/**
	 * @return title text
	 */
	public final String getTitle() {
		return title;
	}

	/**
	 * Update the title of the label.
	 * 
	 * @param text the new text
	 */
	public final void setTitle(String text) {
		title = text;
	}

	/**
	 * Invalidates this widget if the rendering is cached, otherwise schedules a
	 * repaint.
	 */
	private void refreshLayout() {
		if (cached) {
			invalidate();
		} else {
			repaint();
		}
	}
}
