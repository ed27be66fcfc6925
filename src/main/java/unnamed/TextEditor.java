/*
 * Holds the text of a TextInputField and rebuilds its wrapped lines and a measured width after
 * every change. All edits go through setText, which wraps to the owner's width and then calls
 * rewrap. rewrap stores the style's prefixWidth value for the text up to the owner caret's length.
 * The static accessors let other package classes read the raw text, lines, width and state
 * directly.
 */
package unnamed;

final class TextEditor {
	private String text;
	private String lines[];
	private int state;
	private int width;
	private final TextInputField owner;


	private void rewrap() {
		// The owner renderer's scroll is clamped only when this actually changes the state away
		// from a nonzero value.
		setState(0);
		width = owner.getStyle().prefixWidth(getText(), TextInputField.getCaret(owner).getPosition(), owner.isRightToLeft());
	}

	public final void setText(String s) {
		text = s;
		lines = TextUtil.wrapText(text, owner.getStyle(), owner.getWidth(), null);
		rewrap();
	}

	public final String getText() {
		return text;
	}

	public final int getLength() {
		return text.length();
	}

	/**
	 * index may run from 0 to the length, and anything outside that makes substring throw:
	 * inserting 'x' at 1 in "ab" gives "axb".
	 */
	public final boolean insertChar(int index, char ch) {
		StringBuffer strbuf = new StringBuffer();
		strbuf.append(text.substring(0, index));
		strbuf.append(ch);
		strbuf.append(text.substring(index));
		setText(strbuf.toString());
		return true;
	}

	/**
	 * index must name an existing character, 0 to length minus 1, because index + 1 is used as a
	 * substring start.
	 */
	public final void setChar(int index, char ch) {
		StringBuffer strbuf = new StringBuffer();
		strbuf.append(text.substring(0, index));
		strbuf.append(ch);
		strbuf.append(text.substring(index + 1));
		setText(strbuf.toString());
	}

	public final void deleteChar(int index) {
		StringBuffer strbuf = new StringBuffer();
		strbuf.append(text.substring(0, index));
		strbuf.append(text.substring(index + 1));
		setText(strbuf.toString());
	}

	/**
	 * Unlike setText, clear resets the lines and width directly without wrapping against the
	 * owner's style.
	 */
	public final void clear() {
		text = "";
		width = 0;
		setState(0);
		lines = new String[0];
	}

	/**
	 * The scroll clamp runs only on a real change, so repeated calls with the same state do
	 * nothing.
	 */
	private void setState(int s) {
		if (state != s) {
			state = s;
			Painter.clampScroll(TextInputField.getTextRenderer(owner));
		}
	}


	private TextEditor(TextInputField textinputfield, int capacity, byte unused) {
		owner = textinputfield;
		text = "";
		lines = new String[0];
	}

	TextEditor(TextInputField textinputfield, int capacity) {
		this(textinputfield, 50, (byte) 0);
	}

	static String getRawText(TextEditor editor) {
		return editor.text;
	}

	static void refresh(TextEditor editor) {
		editor.rewrap();
	}

	static String[] getLines(TextEditor editor) {
		return editor.lines;
	}

	static int getWidth(TextEditor editor) {
		return editor.width;
	}

	static int getState(TextEditor editor) {
		return editor.state;
	}
}
