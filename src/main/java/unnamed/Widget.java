/*
 * A base node for a tree of MIDP widgets: each one holds bounds relative to its parent, an inner
 * layout rectangle derived from its Border, colors, a text style, a direction, and ordered children
 * plus overlays. Painting flows downward, with paint drawing the background, border and content
 * and then recursing into children and overlays, each translated and clipped. Repaint requests
 * flow upward through repaintRegion, which converts coordinates at each level. Focus is a chain of
 * focused flags from the root that requestFocus builds through transferFocus, and key events
 * follow it. Pointer presses go down to the topmost enabled child under the point, and state
 * changes reach subclasses as numbered events through onEvent and reach listeners through three
 * fire methods.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class Widget {

	/**
	 * widget status:
	 * layout direction, -1 to inherit it from the parent.
	 */
	private int direction = -1;

	/**
	 * widget status:
	 * background color.
	 */
	private int bgColor = 0x00000000;

	/**
	 * widget status:
	 * foreground color.
	 */
	private int fgColor = 0xff000000;

	/**
	 * bounding rectangle.
	 * <p/>
	 * relative to parent widget
	 */
	private Rectangle bounds = Rectangle.ZERO;

	/**
	 * content bounding rectangle.
	 */
	private Rectangle layoutBounds = Rectangle.ZERO;

	/**
	 * border(padding) of widget.
	 */
	private Border layout = ZeroInsets.ZERO;

	/**
	 * whether receive input focus.
	 */
	private boolean focusable = true;

	/**
	 * whether this widget has input focus.
	 */
	private boolean focused = false;

	/**
	 * renderer of widget.
	 */
	private static TextRenderer defaultStyle = new TextFont();
	/**
	 * Null means the style is inherited: getStyle walks up to the nearest ancestor that has one,
	 * or falls back to the shared defaultStyle.
	 */
	private TextRenderer style;

	/**
	 * child widgets.
	 */
	private Vector/*<Widget>*/ children;

	/**
	 * 浮于当前View之上的其他控件
	 * Overlay
	 */
	private Vector/*<Widget>*/ overlays;
	/**
	 * the view which has input focus.
	 */
	private static Widget focusOwner = null;
	/**
	 * 直接上层widget
	 */
	private Widget parent;
	/**
	 * whether receive paint and input event.
	 */
	private boolean enabled = true;
	/**
	 * next widget in focus order.
	 */
	private Widget nextFocus;

	/**
	 * state changed event listeners.
	 */
	private Vector listeners;

	public Widget() {
		// The theme colors replace the field initial values, so every new widget starts with the
		// theme's background and foreground.
		bgColor = Theme.getInstance().getColor(1005);
		fgColor = Theme.getInstance().getColor(1006);
	}

	/////////////////////////////////////////////////////////////////

	public final Rectangle getBounds() {
		return bounds;
	}

	/**
	 * Always replaces bounds and recomputes layoutBounds, even when nothing changed; events and
	 * repaints happen only when the rectangle differs.
	 */
	public final void setBounds(int x, int y, int width, int height) {
		Rectangle newBounds = new Rectangle(x, y, width, height);
		Rectangle oldBounds = bounds;

		// update
		bounds = newBounds;
		// layoutBounds must follow bounds; setLayout recomputes it the same way, so
		// getLayoutBounds stays in step whichever of the two changes.
		layoutBounds = layout.getInnerBounds(bounds);

		// rearrange and repaint dirty region
		if (!newBounds.equals(oldBounds)) {
			// A size change broadcasts event type 8 to this widget and repaints the new area; a
			// pure move repaints the union of old and new positions instead.
			if ((oldBounds.getWidth() != newBounds.getWidth()) ||
					(oldBounds.getHeight() != newBounds.getHeight())) {
				broadcastEvent(8, null);
				repaint();
			} else if (parent != null) {
				// Example: a 20x10 widget moving from x=10 to x=15 gives dx=-5, so the region
				// starts at local x=-5 with width 25, covering where it was; moving from 15 to 10
				// gives dx=5, a region at 0 with width 25.
				int dx = oldBounds.getX() - newBounds.getX();
				int dy = oldBounds.getY() - newBounds.getY();
				repaintRegion(Math.min(dx, 0), Math.min(dy, 0),
						newBounds.getWidth() + Math.abs(dx), newBounds.getHeight() + Math.abs(dy));
			} else {
				repaint();
			}
		}
	}

	/**
	 * set size of the widget.
	 *
	 * @param width  new width
	 * @param height new height
	 */
	public final void setSize(int width, int height) {
		setBounds(bounds.getX(), bounds.getY(), width, height);
	}

	public final void setSize(Dimension size) {
		setBounds(bounds.getX(), bounds.getY(), size.getWidth(), size.getHeight());
	}

	/**
	 * set position of the widget.
	 *
	 * @param x changed to (relative to parent widget) new x
	 * @param y changed to (relative to parent widget) new y
	 */
	public final void setPosition(int x, int y) {
		setBounds(x, y, bounds.getWidth(), bounds.getHeight());
	}

	public final Point getLocation() {
		return new Point(bounds.getX(), bounds.getY());
	}

	public final Rectangle getLayoutBounds() {
		return layoutBounds;
	}

	public final Insets getLayoutInfo() {
		return layout.getInsets();
	}

	public final Border getLayout() {
		return layout;
	}

	public final void setLayout(Border layout) {
		if (layout == null) {
			throw new IllegalArgumentException("null");
		}
		this.layout = layout;
		layoutBounds = layout.getInnerBounds(bounds);
	}

	/**
	 * Get x of bounding rectangle
	 *
	 * @return x coordinate
	 */
	public final int getX() {
		return bounds.getX();
	}

	/**
	 * Get y of bounding rectangle
	 *
	 * @return y coordinate
	 */
	public final int getY() {
		return bounds.getY();
	}

	/**
	 * Get width of bounding rectangle
	 *
	 * @return width
	 */
	public final int getWidth() {
		return bounds.getWidth();
	}

	/**
	 * Get height of bounding rectangle
	 *
	 * @return height
	 */
	public final int getHeight() {
		return bounds.getHeight();
	}

	/////////////////////////////////////////////////////////////////

	/**
	 * Get widget's suggested size. This is usually useful before we
	 * really resize this widget
	 *
	 * @return <code>Dimension</code> object that contains suggested size
	 */
	public Dimension getPreferredSize() {
		return new Dimension(0, 0);
	}

	/**
	 * Get suggested height when width limit is imposed on this widget.
	 *
	 * @param width maximum available width.
	 * @return suggested height
	 */
	public int getPreferredHeight(int width) {
		return getPreferredSize().getHeight();
	}

	/////////////////////////////////////////////////////////////////

	/**
	 * Get the number of child widgets.
	 *
	 * @return number of direct children widgets.
	 */
	public final int getChildCount() {
		return (children == null) ? 0 : children.size();
	}

	public final Widget getParent() {
		return parent;
	}

	public final Widget getNextFocus() {
		return nextFocus;
	}

	public final void setNextFocus(Widget next) {
		// A null argument fails here with a NullPointerException, and a non-focusable widget is
		// rejected, so nextFocus only ever links to a focusable widget.
		if (!next.focusable) {
			throw new IllegalArgumentException("next widget is not focusable:" + next);
		}
		nextFocus = next;
	}

	/////////////////////////////////////////////////////////////////

	/**
	 * Request and acquire the input focus for this widget.
	 * <p/>
	 * The input focus can be acquired only when this widget and all its
	 * parents are focusable, otherwise the request is ignored.
	 *
	 * @throws IllegalStateException if this widget has no parent.
	 * @see #isFocusable
	 * @see #setFocusable
	 */
	public final void requestFocus() {
		// Focus is recorded as a chain of flags from child to parent, so a widget without a parent
		// cannot take it.
		if (parent == null) {
			System.out.println("No parent found for focus");
			throw new IllegalStateException("No parent found for focus");
		} else if (equals(parent.getFocusedChild())) {
			return; // this widget is already focused.
		}

		// Checks this widget and every ancestor; a single non-focusable one silently cancels the
		// request, and because this return comes before the try, the finally block does not run.
		for (Widget w = this; w != null; w = w.parent) {
			if (!w.focusable) {
				return;
			}
		}

		try {
			// transferFocus marks this widget focused and then recurses so each ancestor is marked
			// focused inside its own parent; focusOwner is updated only if that completes without
			// an exception.
			parent.transferFocus(this);
			focusOwner = this;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// if no child holds the focus yet, pass it on to the first
			// focusable and showing child.
			if (getFocusedChild() == null) {
				// Descending here repeats requestFocus on the first focusable, showing child,
				// which in turn descends, so focus settles on a leaf of the chain.
				for (int i = 0; i < getChildCount(); i++) {
					Widget child = getChild(i);
					if (child.focusable && child.isShowing()) {
						child.requestFocus();
						break;
					}
				}
			}
		}
	}

	/**
	 * Move the focus to the specified child widget and propagate it
	 * up to all ancestors.
	 *
	 * @see #isFocusable
	 * @see #setFocusable
	 */
	private void transferFocus(Widget child) {
		Widget previous;

		// The previously focused sibling is cleared first, so within one parent at most one child
		// keeps its focused flag set.
		if ((previous = getFocusedChild()) != null) {
			previous.setFocused(false);
		}

		// request the focus for this widget
		child.setFocused(true);
		child.repaint();

		// propagate to its parent until Screen is reached.
		if (parent != null) {
			parent.transferFocus(this);
		}
	}

	/**
	 * True only when this widget and every ancestor are both focusable and focused; a top-level
	 * widget counts as active if its own two flags are set.
	 */
	public boolean isFocusActive() {
		if (focusable & focused) {
			if (parent != null) {
				return parent.isFocusActive();
			} else {
				return true;
			}
		}
		return false;
	}

	/**
	 * Get whether this widget has input focus.
	 *
	 * @return true to indicate this widget has input focus.
	 * @see #isFocusActive
	 */
	public final boolean isFocused() {
		return focused;
	}

	private void setFocused(boolean focused) {
		if (this.focused != focused) {
			this.focused = focused;
			// notify this widget and the chain of focused descendants
			for (Widget w = this; w != null; w = w.getFocusedChild()) {
				w.broadcastEvent(focused ? 11 : 12, null);
				w.fireStateChanged("Focused");
			}
			repaint();
		}
	}

	/**
	 * 返回控件是否能接受焦点
	 * <p/>
	 * Whether this widget can acquire the input focus.
	 *
	 * @return true to indicate this widget can get input focus.
	 */
	public final boolean isFocusable() {
		return focusable;
	}

	/**
	 * Set whether this view can acquire the input focus.
	 *
	 * @param focusable to set whether this widget can obtain input focus.
	 * @see #isFocusable
	 */
	public final void setFocusable(boolean focusable) {
		this.focusable = focusable;
	}

	/**
	 * Focus to next focusable and enabled child widget.
	 *
	 * @return newly focused widget; otherwise null.
	 */
	public final Widget focusNext() {

		if (children == null) {
			return null;
		}
		Widget current = getFocusedChild();
		// Example: with 4 children and index 2 focused, the first loop tries 3 and the second
		// tries 0 and 1; the current child is not retried. With none focused (-1) the scan starts
		// at 0.
		int oldFocused = (current == null) ? -1 : children.indexOf(current);
		for (int i = oldFocused + 1, size = children.size(); i < size; i++) {
			Widget child = getChild(i);
			if (child.focusable && child.enabled) {
				child.requestFocus();
				return child;
			}
		}

		// no more child widget is focused, so answer the first.
		for (int i = 0; i < oldFocused; i++) {
			Widget child = getChild(i);
			if (child.focusable && child.enabled) {
				child.requestFocus();
				return child;
			}
		}

		return null;
	}

	/**
	 * Focus to previous child widget.
	 *
	 * @return previous focused widget; otherwise null.
	 */
	public final Widget focusPrevious() {

		if (children == null) {
			return null;
		}
		Widget current = getFocusedChild();
		// Example: with 4 children and index 1 focused, the first loop tries 0, then the wrap loop
		// tries 3, 2 and finally 1 itself; with none focused the scan starts from the last child.
		int oldFocused = (current == null) ? children.size() : children.indexOf(current);
		for (int i = oldFocused - 1; i >= 0; i--) {
			Widget child = getChild(i);
			if (child.focusable && child.enabled) {
				child.requestFocus();
				return child;
			}
		}

		// no child widget before focused is focused yet, so answer the last one.
		for (int i = children.size() - 1; i >= oldFocused; i--) {
			Widget child = getChild(i);
			if (child.focusable && child.enabled) {
				child.requestFocus();
				return child;
			}
		}
		return null;
	}

	/**
	 * Get focused child widget, or null if focus has not moved to any child yet.
	 *
	 * @return focused child widget; otherwise null.
	 */
	public final Widget getFocusedChild() {
		// Returns the first child in order whose isFocusActive is true, so the answer depends on
		// the whole ancestor chain and not only on the child's own flag.
		for (Enumeration e = getChildren(); e != null && e.hasMoreElements();) {
			Widget child = (Widget) e.nextElement();
			if (child.isFocusActive()) {
				return child;
			}
		}
		return null;
	}

	public static Widget getFocusOwner() {
		return focusOwner;
	}

	/////////////////////////////////////////////////////////////////

	public final Object getUserData() {
		return userData;
	}

	public final void setUserData(Object data) {
		userData = data;
	}

	/**
	 * 如果一个控件的enable为TRUE，并且其范围与父控件有相交,返回TRUE
	 *
	 * @return 是否显示
	 */
	public final boolean isShowing() {
		// Requires the widget to be enabled, attached, and overlapping its parent's local area.
		// Example: in a 100x50 parent, a child at x=100 is out, and one at x=-20 with width 20
		// ends at 0 and is also out.
		if (!enabled) {
			return false;

		} else if (parent == null) {
			return false;

		} else if (parent.bounds.getWidth() == 0 || parent.bounds.getHeight() == 0) {
			return false;

		} else if (bounds.getX() >= parent.bounds.getWidth()
				|| bounds.getY() >= parent.bounds.getHeight()) {
			return false;

		} else if (bounds.getX() + bounds.getWidth() <= 0
				|| bounds.getY() + bounds.getHeight() <= 0) {
			return false;
		}
		return true;
	}

	public final boolean isEnabled() {
		return enabled;
	}

	public final void setEnabled(boolean enabled) {
		if (this.enabled != enabled) {
			this.enabled = enabled;

			// The enable or disable event is sent only while the widget is attached, but the
			// repaint is always requested.
			if (parent != null) {
				broadcastEvent(enabled ? 9 : 10, null);
			}
			repaint();
		}
	}

	/**
	 * check whether given widget is ancestor of this widget.
	 *
	 * @param needle ancestor widget.
	 * @return if true is returned, then needle is ancestor.
	 */
	private boolean hasAncestor(Widget needle) {
		// Starts at parent, not this; callers test the widget itself separately to reject
		// self-insertion.
		for (Widget w = parent; w != null; w = w.parent) {
			if (w == needle) {
				return true;
			}
		}
		return false;
	}

	/**
	 * overlay a widget on this widget.
	 * <p/>
	 * An overlay widget is painted above the children of this widget,
	 * but isn't listed among them, so it doesn't obtain the input focus
	 * through standard focus allocation.
	 *
	 * @param overlay widget to add as overlay
	 */
	protected final void addOverlay(Widget overlay) {
		// The same null and cycle checks as insertChild apply. The overlay gets this widget as
		// parent but is absent from children, so child counts, hit testing and focus scans skip
		// it.
		if (overlay == null) {
			throw new IllegalArgumentException("null");

		} else if ((overlay == this) || hasAncestor(overlay)) {
			throw new IllegalArgumentException("cycle");
		}

		if (overlays == null) {
			overlays = new Vector();
		}
		overlays.addElement(overlay);
		overlay.parent = this;
	}

	/**
	 * 将控件添加到窗体的末尾处
	 *
	 * @param child 要添加的到该窗体的子控件
	 */
	public final void addChild(Widget child) {
		this.insertChild(child, -1);
	}

	/**
	 * 将控件添加到窗体的指定位置
	 *
	 * @param child 子控件
	 * @param at    位置
	 */
	public final void insertChild(Widget child, int at) {
		if (child == null) {
			throw new IllegalArgumentException("null");

		} else if ((child == this) || hasAncestor(child)) {
			throw new IllegalArgumentException("cycle");
		}

		if (children == null) {
			children = new Vector();
		}

		// Re-adding to the same parent is a no-op that keeps the old position; a widget with
		// another parent is first detached from it.
		if (child.parent != null) {
			if (child.parent.equals(this)) {
				return; // already added to this widget
			} else {
				child.parent.removeChild(child);
			}
		}

		// Any negative index appends, and a large one is clamped: with 3 children, at=10 inserts
		// at index 3.
		if (at >= 0) {
			children.insertElementAt(child, Math.min(at, getChildCount()));
		} else {
			children.addElement(child);
		}
		child.parent = this;

		// 如果子控件中已经将 focusable设置为true，由于在addChild时child.parent == null，导致
		// 对应控件的requestFocus()无效，所以在新增控件时，简单的认为该控件肯定没有拿到焦点。
		// 然后由叶子节点逐渐向父控件共享这个失去了的焦点。
		child.focused = false;
		// The parent gets event 13 with the child as detail, then the child gets event 8, the same
		// type used after resizing.
		broadcastEvent(13, child);
		child.broadcastEvent(8, null);
	}

	/**
	 * Remove the child widget and repaint this view.
	 *
	 * @param child children to be removed.
	 * @return true on success, otherwise false is returned.
	 */
	public boolean removeChild(Widget child) {
		// Vector.removeElement removes the first equal entry; only when that succeeds is the child
		// detached, event 14 sent and a repaint requested.
		if ((children != null) && children.removeElement(child)) {
			child.parent = null;
			broadcastEvent(14, child);
			child.repaint();
			return true;
		}
		return false;
	}

	/**
	 * remove all children widgets.
	 */
	public final void removeAllChildren() {
		if (children != null) {
			// iterate over a copy, since removeChild shrinks the vector
			Widget[] copy = new Widget[children.size()];
			children.copyInto(copy);
			for (int i = 0; i < copy.length; i++) {
				removeChild(copy[i]);
			}
		}
		// The vector is dropped after emptying, so later calls that read children directly, such
		// as getChild or getFirstChild, throw until a child is added again.
		children = null;
	}

	public final Widget getChild(int i) {
		// Out-of-range indexes throw IllegalArgumentException; when no child was ever added,
		// children is null and this line throws a NullPointerException instead.
		if ((i >= 0) && (i < children.size())) {
			return (Widget) children.elementAt(i);
		}
		throw new IllegalArgumentException("Out of rang (" + children.size() + " child): " + i);
	}

	/**
	 * Get enumeration of children widget.
	 *
	 * @return children widgets.
	 */
	public final Enumeration getChildren() {
		return (children == null) ? null : children.elements();
	}

	public final Widget getFirstChild() {
		// Needs at least one child: a null vector throws NullPointerException and an empty one
		// throws NoSuchElementException.
		return (Widget) children.firstElement();
	}

	public final Widget getLastChild() {
		return (Widget) children.lastElement();
	}

	public final int indexOfChild(Widget child) {
		if ((child == null) || (children == null)) {
			return -1;
		}
		return children.indexOf(child);
	}

	/////////////////////////////////////////////////////////////////

	/**
	 * Add state changed event listener of this view.
	 *
	 * @param listener new event listener of this view.
	 */
	public final void addListener(Listener listener) {
		if (listeners == null) {
			listeners = new Vector();
		}
		// Duplicates are not checked, so a listener added twice is notified twice, and
		// removeListener removes only its first occurrence.
		listeners.addElement(listener);
	}

	/**
	 * remove state changed event listener of this view.
	 *
	 * @param listener to be removed.
	 */
	public final void removeListener(Listener listener) {
		if (listeners != null) {
			listeners.removeElement(listener);
		}
	}

	/////////////////////////////////////////////////////////////////

	public final void fireStateChanged(String name) {
		if (listeners == null) {
			return;
		}
		// The listener list holds mixed types; each fire method notifies only the ones
		// implementing its own interface, here ConfirmListener.
		for (int i = 0, size = listeners.size(); i < size; i++) {
			Object obj = listeners.elementAt(i);
			if (obj instanceof ConfirmListener) {
				((ConfirmListener) obj).onResult(this, name);
			}
		}
	}

	public final void fireEmptyEvent() {
		dispatchEvent(new Event());
	}

	public final void fireObjectEvent(Object detail) {
		dispatchEvent(new Event(this, detail));
	}

	public final void dispatchEvent(Event evt) {
		// The source is set before the listener check, so the event carries this widget even when
		// nobody is notified.
		evt.setSource(this);

		if (listeners == null) {
			return;
		}
		for (int i = 0, size = listeners.size(); i < size; i++) {
			Object obj = listeners.elementAt(i);
			if (obj instanceof EventHandler) {
				((EventHandler) obj).handleEvent(evt);
			}
		}
	}

	public final void fireIndexEvent(int which) {
		if (listeners == null) {
			return;
		}
		for (int i = 0, size = listeners.size(); i < size; i++) {
			Object obj = listeners.elementAt(i);
			if (obj instanceof ValueListener) {
				((ValueListener) obj).onValue(this, which);
			}
		}
	}

	/////////////////////////////////////////////////////////////////

	/**
	 * get text style of the component.
	 *
	 * @return font assigned to the widget.
	 */
	public final TextRenderer getStyle() {
		if (style == null) {
			// Resolved on every call rather than cached, so setting a style on an ancestor affects
			// descendants without their own at once.
			return (parent == null) ? defaultStyle : parent.getStyle();
		}
		return style;
	}

	/**
	 * assign text style to the widget. if given
	 * text style is <code>null</code>, then assigned style is cleared
	 * so it inherits the parent's or the default style.
	 *
	 * @param style text style as foreground of the widget.
	 */
	public final void setStyle(TextRenderer style) {
		this.style = style;
		broadcastEvent(8, null);
	}

	/**
	 * 修改控件的布局方向
	 *
	 * @param direction -1 to inherit, 0 for left to right, else right to left
	 */
	public void setDirection(int direction) {
		if (this.direction != direction) {
			this.direction = direction;

			// Only direct children with direction -1 are told as well; grandchildren that inherit
			// are not reached by this loop.
			broadcastEvent(8, null);

			// 这里不能遍历全部子控件，因为Direction=INHERIT的话，应该是由当前
			// 控件的设置值决定。
			for (Enumeration e = getChildren(); (e != null) && e.hasMoreElements();) {
				Widget child = (Widget) e.nextElement();
				if (child.direction == -1) {
					child.broadcastEvent(8, null);
				}
			}
		}
	}

	/**
	 * 获得控件的布局方向
	 *
	 * @return direction attribute
	 */
	public int getDirection() {
		return direction;
	}

	/**
	 * 判读控件是否从右向左布局
	 *
	 * @return true从右向左，否则false
	 */
	public boolean isRightToLeft() {
		// -1 resolves through the parent chain and is false at the top; 0 is left to right; any
		// other value counts as right to left.
		if (direction == -1) {
			// 递归向上查找父控控，检查布局方向
			if (this.parent != null) {
				return this.parent.isRightToLeft();
			} else {
				// 最上层控件如果没有明确设置布局方向，则默认为从左向右
				return false;
			}
		} else if (direction == 0) {
			return false;
		} else {
			return true;
		}
	}

	/////////////////////////////////////////////////////////////////

	/**
	 * get foreground color of this widget.
	 *
	 * @return foreground color in ARGB format. e.g. 0xff400080.
	 */
	public final int getFgColor() {
		return fgColor;
	}

	/**
	 * set foreground color of the widget.
	 *
	 * @param argb new color in "0xaaRRGGBB" format, e.g. 0xff0040ff.
	 */
	public final void setFgColor(int argb) {
		fgColor = argb;
	}

	/**
	 * get background color of the widget.
	 *
	 * @return background color in "0xaaRRGGBB" format, e.g. 0xff800040.
	 */
	public final int getBgColor() {
		return bgColor;
	}

	/**
	 * set background color of the widget.
	 * Note that it's non-zero alpha (the highest 8 bits) of given
	 * color <code>argb</code> parameter indicates this widget
	 * is opaque, and zero indicates it's transparent.
	 *
	 * @param argb new color in "0xaaRRGGBB" format, e.g. 0xff0040ff.
	 */
	public final void setBgColor(int argb) {
		bgColor = argb;
	}

	public final void invalidate() {
		broadcastEvent(8, null);
	}

	/**
	 * paint this widget, and its child widgets.
	 * <p/>
	 * Each child widget is clipped to its own bounds.
	 *
	 * @param g drawing context for painter.
	 */
	protected void paint(Graphics g) {
		int x = g.getClipX();
		int y = g.getClipY();
		int clipWidth = g.getClipWidth();
		int clipHeight = g.getClipHeight();
		int tx = g.getTranslateX();
		int ty = g.getTranslateY();

		// draw background color
		if ((bgColor & 0xff000000) != 0) {
			g.setColor(bgColor);
			g.fillRect(0, 0, bounds.getWidth(), bounds.getHeight());
		}

		// paint border(layout) offset of this widget
		layout.paintBorder(g, 0, 0, bounds.getWidth(), bounds.getHeight());

		// Content is drawn after the border and before the children, so children are drawn over
		// it.
		paintContent(g);

		// paint enabled child widgets that overlap this widget,
		// from bottom to top.
		for (int i = 0, count = getChildCount(); i < count; i++) {
			Widget child = getChild(i);
			Rectangle rect;
			// Edges are inclusive: a child whose right edge lands exactly at 0 still passes and is
			// then dropped by the empty-clip check.
			if (child.enabled &&
					(rect = child.bounds).getX() + rect.getWidth() >= 0 &&
					rect.getY() + rect.getHeight() >= 0 &&
					rect.getX() <= bounds.getWidth() &&
					rect.getY() <= bounds.getHeight()) {
				// Graphics.translate is relative, so adding the difference resets the origin to
				// this widget's own (tx, ty) before each child is placed.
				g.translate(tx - g.getTranslateX(), ty - g.getTranslateY());
				g.setClip(x, y, clipWidth, clipHeight);
				// When isRightToLeft() is true, the child x is mirrored against this width: width 100,
				// child x=10 and width 20 gives dx=70.
				int dx = isRightToLeft() ? (bounds.getWidth() - rect.getX() - rect.getWidth()) : (rect.getX());
				g.translate(dx, rect.getY());
				g.clipRect(0, 0, rect.getWidth(), rect.getHeight());
				// Clipping to the child rectangle inside the saved clip may leave nothing; such
				// children are skipped without being painted.
				if (g.getClipWidth() <= 0 || g.getClipHeight() <= 0) {
					continue;
				}
				child.paint(g);
			}
		}

		// paint overlay views.
		for (int i = 0, count = (overlays == null) ? 0 : overlays.size(); i < count; i++) {
			// Overlays use the same tests and placement as children but are drawn after all of
			// them, so they appear on top.
			Widget overlay = (Widget) overlays.elementAt(i);
			Rectangle rect;
			if (overlay.enabled &&
					(rect = overlay.bounds).getX() + rect.getWidth() >= 0 &&
					rect.getY() + rect.getHeight() >= 0 &&
					rect.getX() <= bounds.getWidth() &&
					rect.getY() <= bounds.getHeight()) {
				g.translate(tx - g.getTranslateX(), ty - g.getTranslateY());
				g.setClip(x, y, clipWidth, clipHeight);
				int dx = isRightToLeft() ? (bounds.getWidth() - rect.getX() - rect.getWidth()) : (rect.getX());
				g.translate(dx, rect.getY());
				g.clipRect(0, 0, rect.getWidth(), rect.getHeight());
				if (g.getClipWidth() <= 0 || g.getClipHeight() <= 0) {
					continue;
				}
				overlay.paint(g);
			}
		}

		// restore original transform and clip.
		g.translate(tx - g.getTranslateX(), ty - g.getTranslateY());
		g.setClip(x, y, clipWidth, clipHeight);
	}

	/**
	 * 利用父控件的RepaintRegion
	 */
	public final void repaint() {
		// Asks for this widget's whole local area in its own coordinates, which repaintRegion then
		// converts upward.
		repaintRegion(0, 0, bounds.getWidth(), bounds.getHeight());
	}

	/**
	 * 重绘控件
	 *
	 * @param x      this widget's local region to update.
	 * @param y
	 * @param width
	 * @param height
	 */
	public void repaintRegion(int x, int y, int width, int height) {
		if ((parent != null) && (parent.enabled)) {
			// Maps the local region into parent coordinates, using the same mirrored x as paint
			// when the parent's isRightToLeft() is true. Example: parent width 100, child x=10 and
			// width 20 gives an offset of 70.
			x += (parent.isRightToLeft() ? (parent.bounds.getWidth() - bounds.getX() - bounds.getWidth()) : bounds.getX());
			y += bounds.getY();

			parent.repaintRegion(x, y, width, height);
		}
	}

	/**
	 * 处理按键事件
	 *
	 * @param type        事件类型, 1 starts a new dispatch to the focused child
	 * @param keyCode     code of key
	 * @param gameAction  game action of the key
	 * @param virtual     sent by an on-screen key
	 */
	public void handleKeyEvent(int type, int keyCode, int gameAction, boolean virtual) {
		onKeyEvent(type, keyCode, gameAction, virtual);

		// Type 1 picks the focused child and remembers it; other types go to that remembered
		// child, so follow-up events reach the same widget even if focus moved.
		if (1 == type) {
			Widget v = getFocusedChild();
			if (v != null) {
				v.handleKeyEvent(type, keyCode, gameAction, virtual);
			}
			activeChild = v;
		} else {
			if (activeChild != null) {
				activeChild.handleKeyEvent(type, keyCode, gameAction, virtual);
			}
		}
	}

	/**
	 * Child chosen by the last type 1 key event; it may be null, in which case later key events
	 * stop at this widget.
	 */
	private Widget activeChild;
	/**
	 * Time passed with the previous counted release, used as the start of the 500 ms double-click
	 * window.
	 */
	private long lastPressTime;
	private int clickCount;
	/**
	 * Press position in this widget's own unmirrored coordinates, kept so the release can be
	 * compared against it.
	 */
	private int pressX;
	private int pressY;
	private Object userData;

	/**
	 * 处理指针事件
	 *
	 * @param type 事件类型, 4 = pressed, 5 = released
	 * @param x    x
	 * @param y    y
	 * @param when event time, in ms
	 * @param slot receives the widget that takes a press
	 */
	public void handlePointerEvent(int type, int x, int y, long when, ViewSlot slot) {
		if (type == 4) {

			pressX = x;
			pressY = y;

			// Mirroring for hit testing: with width 100, a press at x=30 is tested against the
			// children at x=70.
			x = isRightToLeft() ? (bounds.getWidth() - x) : x;

			Widget target = null;
			// Search widget that is under the pen.
			for (int i = getChildCount() - 1; i >= 0; i--) {
				// Scans from the last child down, the reverse of paint order, so the child drawn
				// on top wins where children overlap.
				Widget item = (Widget) children.elementAt(i);
				if (item.enabled && (item.bounds.contains(x, y))) {
					target = item;
					break;
				}
			}

			if (target != null) {
				// 坐标转换成相对坐标
				x = isRightToLeft() ? ((bounds.getWidth() - target.bounds.getWidth() - target.bounds.getX())) : (target.bounds.getX());
				target.handlePointerEvent(type, pressX - x, pressY - target.bounds.getY(), when, slot);
			} else {
				// No child was hit, so this widget records itself in the slot as the press
				// receiver and handles the press itself.
				slot.setPlacement(this, pressX, pressY);
				onPointerEvent(type, pressX, pressY, 0);
			}
		} else {
			// Non-press events are not hit-tested; they go to this widget's onPointerEvent
			// directly.
			onPointerEvent(type, x, y, 0);

			// 在Widget中实时统计点击次数，而不是放到GestureLayer中。
			if (type == 5 && bounds.containsLocal(x, y)) {
				// ignore the coordinate shift as long as it's small
				if ((Math.abs(pressX - x) < 7) && Math.abs(pressY - y) < 7) {
					// reccollect the click count
					if (when - lastPressTime <= 500) {
						// Example: releases at 1000 ms and 1300 ms give a count of 2; a third at
						// 1900 ms is 600 ms later, so the count restarts at 1. Releases that moved
						// 7 or more pixels from the press are not counted.
						clickCount++;
					} else {
						clickCount = 1;
					}
					lastPressTime = when;
					onPointerEvent(6, x, y, clickCount);
				}
			}
		}
	}

	/**
	 * 用于处理控件收到的事件,事件广播扔给控件链中的每个控件
	 * <p/>
	 * Broadcast event to the widget; enable and disable events also
	 * go to its focusable child views.
	 *
	 * @param type event type
	 * @param detail detail object of the event.
	 */
	public final void broadcastEvent(int type, Object detail) {
		onEvent(type, detail);

		// Only events 9 and 10 (from setEnabled) propagate, and only to focusable children, in
		// reverse order; every other type stays with this widget.
		if ((type == 9) || (type == 10)) {
			for (int i = getChildCount() - 1; i >= 0; i--) {
				Widget child = (Widget) children.elementAt(i);
				if (child.focusable) {
					child.broadcastEvent(type, detail);
				}
			}
		}
	}

	/**
	 * Hook drawn between the border and the children; the base widget draws nothing.
	 */
	protected void paintContent(Graphics g) {
	}

	/**
	 * Handle key event.
	 *
	 * @param type        event type.
	 * @param keyCode     code of key.
	 * @param gameAction  game action of the key.
	 * @param virtual     sent by an on-screen key.
	 */
	public void onKeyEvent(int type, int keyCode, int gameAction, boolean virtual) {
	}

	/**
	 * Handle pointer event.
	 *
	 * @param type  event type.
	 * @param x     relative x-coordinate to current widget.
	 * @param y     relative y-coordinate to current widget.
	 * @param count click count for type 6, otherwise 0.
	 */
	public void onPointerEvent(int type, int x, int y, int count) {
	}

	/**
	 * Receives every event that broadcastEvent delivers to this widget; the base widget ignores
	 * them.
	 */
	public void onEvent(int evt, Object detail) {
	}

}
