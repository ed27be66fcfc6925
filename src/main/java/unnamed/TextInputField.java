/*
 * Text entry widget that turns key events into edits of a TextEditor buffer, tracks the caret with
 * CaretState and leaves drawing of the text to a Painter child. onKeyEvent is the hub: digit keys
 * go through the current CharLookup for multi-tap cycling, other printable keys are inserted as
 * they are, two syms move the caret, '*' or key code 8 deletes or clears, and '#' steps through
 * the layouts. Every caret move goes through advanceCursor, which moves the caret and then updates
 * the painter's overflow and rewraps the buffer. The static methods at the end give other classes
 * in the package access to the private caret, buffer, renderer and flags.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Text entry widget with a blinking caret and multi-tap key input.
 */
public final class TextInputField extends Widget {
	private TextEditor textBuffer = new TextEditor(this, 50);

	/**
	 * CaretState builds its own repeating 500 ms BackgroundTimer, so each field starts two worker
	 * threads: this one and repeatTimer.
	 */
	private CaretState caret = new CaretState(this);

	/**
	 * Added as a child in the constructor and repainted after every edit; the text is drawn there,
	 * not in paintContent.
	 */
	private Painter textRenderer = new Painter(this);

	private boolean enabled = true;

	/** When set, the next key press replaces or clears the whole text. */
	private boolean allSelected;

	/** One-shot timer started after a multi-tap key press. */
	private BackgroundTimer repeatTimer;

	/** Last key pressed. */
	private int lastKey = 0;

	/** The current cycle index used to select among subcharacters. */
	private int cycleIndex;

	/** The maximum length of the string. -1 means unlimited. */
	private int maxLength = -1;

	/** Current lookup table. */
	private int layoutIndex;

	/** The list of lookup tables, each one a CharLookup instance. */
	private Vector layouts;

	/** Holds the default lookup table. */
	private CharLookup defaultLayout = new LatinCharMap();

	/** Holds a flag indicating whether this text entry is read-only. */
	private boolean readOnly = false;

	/** Holds the character mask. */
	private char maskChar = '*';

	/** Holds a dirty flag. */
	private boolean dirty = false;

	/** The border to use when the widget does not have the focus. */
	private Border normalSkin;

	/** The interior color that fills the normal skin. */
	private int normalColor = Theme.getInstance().getColor(1014);

	/** The border to use when the widget does have the focus. */
	private Border focusSkin;

	/** The interior color that fills the focused skin. */
	private int focusColor;

	/**
	 * repeatTimer runs only once per signal, waits 1500 ms, is signalled after each digit key and
	 * is stopped by events 10 and 12.
	 */
	public TextInputField() {
		normalSkin = Theme.getInstance().getBorder(4013);
		focusColor = Theme.getInstance().getColor(1015);
		focusSkin = Theme.getInstance().getBorder(4014);
		setFgColor(0xFFFFFFFF);
		repeatTimer = new BackgroundTimer(new RefreshTask(this), 1500, false);
		addChild(textRenderer);
		setFocusable(true);
	}

	/**
	 * The first call creates the vector; layoutIndex is left alone, and currentLayout clamps it.
	 */
	public final void addLayout(CharLookup layout) {
		if (layouts == null)
			layouts = new Vector();
		layouts.addElement(layout);
		fireStateChanged("Layout");
	}

	/**
	 * With no layouts added this returns defaultLayout; otherwise the index is clamped to the last
	 * element, e.g. layoutIndex 3 with two layouts gives element 1.
	 */
	private CharLookup currentLayout() {
		return (layouts == null) ? defaultLayout : (CharLookup) layouts
				.elementAt(Math.min(layoutIndex, layouts.size() - 1));
	}

	public final void repaintIfFocused() {
		if (isFocusActive())
			textRenderer.repaint();
	}

	/**
	 * clearInput puts the caret at 0 before the text is replaced, then advancing by the new length
	 * leaves the caret at the end. A null value throws.
	 */
	public final void setText(String value, boolean skipMask) {
		clearInput();
		this.textBuffer.setText(value);
		advanceCursor(value.length());
		textRenderer.repaint();
	}

	public final String getText() {
		return TextEditor.getRawText(this.textBuffer);
	}

	/**
	 * Height d is the line height plus the horizontal insets of layout and skin, and the width is
	 * 3d: line height 12 with insets 2+2+3+3 gives 66 by 22.
	 */
	public final Dimension getPreferredSize() {
		Insets insets = getLayout().getInsets();
		Insets skinInsets = normalSkin.getInsets();
		int d = getStyle().getHeight()
				+ (insets.left + insets.right + skinInsets.left + skinInsets.right);
		return new Dimension(d * 3, d);
	}

	/**
	 * While set, the whole text is selected; onKeyEvent passes false here
	 * after every key it handles.
	 */
	public final void setAllSelected(boolean allSelected) {
		if (this.allSelected != allSelected) {
			this.allSelected = allSelected;
			textRenderer.repaint();
		}
	}

	/**
	 * advanceCursor(0) is used after an in-place change to refresh overflow and wrapping without
	 * moving the caret.
	 */
	private void advanceCursor(int offset) {
		caret.advancePosition(offset);
		Painter.updateOverflow(textRenderer);
		TextEditor.refresh(this.textBuffer);
	}

	public final void onKeyEvent(int type, int keyCode, int sym,
			boolean virtual) {
		if (!enabled || !isFocusActive())
			return;

		switch (type) {
		case 1:
		case 3:
			// This branch takes positive key codes other than '*', '#', 8 and 13.
			if ((keyCode > 0) && keyCode != '*' && keyCode != '#'
					&& -Math.abs(keyCode) != -8
					&& keyCode != 8 && keyCode != 13) {
				// Because this check comes first, a repeat press that would only cycle the last
				// character is also ignored once the limit is reached.
				if (maxLength != -1 && textBuffer.getLength() >= maxLength)
					return;
				if (allSelected)
					clearInput();
				// Multi-tap: with sub-characters "abc", the first press inserts 'a' (cycleIndex
				// 0), the second replaces it with 'b', the third with 'c', and the fourth wraps to
				// 'a' because 3 % 3 is 0. An empty lookup falls back to layout.charAt.
				if (!virtual && keyCode >= '0' && keyCode <= '9') {
					CharLookup layout = currentLayout();
					String subChars = layout.lookup(keyCode - '0', null);
					if ((keyCode == lastKey) && (subChars.length() > 1)) {
						cycleIndex = (1 + cycleIndex) % subChars.length();
						// This overwrites the character just before the caret, which is where the
						// previous press of the same key put it.
						textBuffer.setChar((caret.getPosition() - 1),
								subChars.charAt(cycleIndex));
						advanceCursor(0);
						fireStateChanged("Text");
					} else {
						cycleIndex = 0;
						if (!insertChar((subChars.length() > 0) ? subChars
								.charAt(0) : layout.charAt(keyCode)))
							return;
					}
					repeatTimer.signal(true);
				} else {
					CharLookup layout = currentLayout();
					if (!insertChar(virtual ? (char) keyCode : layout
							.charAt(keyCode)))
						return;
				}
			} else if (sym == 2) {
				// sym 2 moves forward when isRightToLeft() is true and back otherwise; sym 5 does the
				// opposite.
				advanceCursor(isRightToLeft() ? 1 : -1);
			} else if (sym == 5) {
				advanceCursor(isRightToLeft() ? -1 : 1);
			} else if (sym == 8 || keyCode == 13) {
				// these keys leave the text unchanged
			} else if ((-Math.abs(keyCode) == -8)
					|| (keyCode == '*')) {
				// The caret steps back first and the character now under it is deleted: caret 3 in
				// "abcd" moves to 2 and removes 'c'. When allSelected is set or the type is 3, the
				// whole text is cleared instead.
				if (!allSelected && type != 3) {
					if (caret.getPosition() > 0) {
						advanceCursor(-1);
						textBuffer.deleteChar(caret.getPosition());
						fireStateChanged("Text");
					}
				} else if (textBuffer.getLength() > 0) {
					clearInput();
					fireStateChanged("Text");
				}
			} else if (keyCode == '#') {
				if (layouts != null) {
					if (++layoutIndex >= layouts.size())
						layoutIndex = 0;
					fireStateChanged("Layout");
				}
			} else {
				// Other keys make the next digit press start a new character, and they return
				// before allSelected is reset or a repaint happens.
				this.lastKey = 0;
				return;
			}
			setAllSelected(false);
			// multi-tap compares the next digit against the value stored here, so any handled key,
			// navigation keys included, breaks a cycle.
			this.lastKey = keyCode;
			textRenderer.repaint();
			break;
		default:
		}
	}

	/**
	 * The caret is reset before the buffer is cleared, and the painter's overflow width goes back
	 * to 0 so the view is no longer scrolled.
	 */
	private void clearInput() {
		caret.setPosition(0);
		textRenderer.overflowWidth = 0;
		textBuffer.clear();
		textRenderer.repaint();
	}

	/**
	 * The caret moves only after the insert, because setPosition clamps to the text length; moving
	 * first at the end of the text would be clamped back.
	 */
	private boolean insertChar(char c) {
		this.textBuffer.insertChar(caret.getPosition(), c);
		fireStateChanged("Text");
		advanceCursor(1);
		return true;
	}

	public final void onEvent(int event, Object source) {
		switch (event) {
		// The text area takes the skin's inner bounds, one pixel narrower, and the scroll is then
		// clamped to the new size.
		case 8:
			Rectangle bounds = normalSkin.getInnerBounds(getLayoutBounds());
			int x = bounds.getX();
			int y = bounds.getY();
			int w = bounds.getWidth();
			int h = bounds.getHeight();
			textRenderer.setBounds(x, y, w - 1, h);
			Painter.clampScroll(textRenderer);
			break;
		case 9:
			// The caret timer runs only while the field is enabled and has active focus.
			caret.setShown(enabled && isFocusActive());
			break;
		case 10:
			caret.setShown(false);
			repeatTimer.signal(false);
			break;
		case 11:
			caret.setShown(true);
			this.repaint();
			break;
		case 12:
			System.out.println("WIDGET_FOCUS_LOST");
			repeatTimer.signal(false);
			caret.setShown(false);
			this.repaint();
		}
	}

	public final void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
	}

	/**
	 * Skin and fill colour are chosen by isFocusActive; the text itself is not drawn here.
	 */
	protected final void paintContent(Graphics graphics) {
		Rectangle r0 = getLayoutBounds();
		Border skin = (isFocusActive() ? focusSkin : normalSkin);
		skin.paintBorder(graphics, r0.getX(), r0.getY(), r0.getWidth(),
				r0.getHeight());
		Rectangle r1 = skin.getInnerBounds(getLayoutBounds());
		int color = (isFocusActive() ? focusColor : normalColor);
		// Fill only if there is some opacity in the color.
		if ((color & 0xFF000000) != 0) {
			graphics.setColor(color);
			graphics.fillRect(r1.getX(), r1.getY(), r1.getWidth(), r1
					.getHeight());
		}
	}

	/** Resets the last key; the argument is ignored. */
	static int clearLastKey(TextInputField field, int ignored) {
		field.lastKey = 0;
		return 0;
	}

	/** Resets the cycle index; the argument is ignored. */
	static int clearCycleIndex(TextInputField field, int ignored) {
		field.cycleIndex = 0;
		return 0;
	}

	/**
	 * These static accessors read and change private state for other classes in the package.
	 */
	static CaretState getCaret(TextInputField field) {
		return field.caret;
	}

	static Painter getTextRenderer(TextInputField field) {
		return field.textRenderer;
	}

	static boolean isReadOnly(TextInputField field) {
		return field.readOnly;
	}

	static boolean isAllSelected(TextInputField field) {
		return field.allSelected;
	}

	static TextEditor getTextBuffer(TextInputField field) {
		return field.textBuffer;
	}

	/**
	 * Goes through advanceCursor so overflow and wrapping stay in step with the caret.
	 */
	static void advanceCursorBy(TextInputField field, int offset) {
		field.advanceCursor(offset);
	}
}
