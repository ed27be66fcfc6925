/*
 * Vertically scrolling container whose scroll state is the children's own positions. On layout
 * event 8 it stacks the children top to bottom with a 2-pixel gap, reserves a right-hand column
 * for the ProgressBar overlay, and enables that bar only when the content is taller than the flow.
 * Up and down keys move focus between focusable, showing children; with none left in that
 * direction the content scrolls by one style height, and once scrolling is exhausted focus wraps
 * to the other end. Pointer drags scroll the content, and pointer events after a press on a child
 * are forwarded to that child. scrollBy shifts every child and keeps the bar's offset equal to how
 * far the first child lies above the top.
 */
package unnamed;

import java.util.Enumeration;

/**
 * 可纵向滚动的子项容器.
 */
public final class Flow extends Widget {

    // 滚动竖线
    private ProgressBar scrollState = new ProgressBar(1);
    /**
     * Attached to each child when event 13 adds it and removed again on event 14.
     */
    private FocusScroller focusScroller = new FocusScroller(this);
    /**
     * Set on a press in handlePointerEvent and moved forward only when a drag exceeds 3 pixels.
     */
    private int lastPointerY; //from event
    /**
     * Child that receives the pointer events following a press; null when the press hit the flow
     * itself.
     */
    private Widget focusedItem = null;
    /**
     * The application that errors in the flow are reported to.
     */
    private MidletHost host;

    public Flow() {
        // The overlay added below is this instance, so scrollState and the overlay always refer to
        // the same bar.
        scrollState = new ProgressBar(1);
        addOverlay(scrollState);
    }

    public final void setHost(MidletHost host) {
        this.host = host;
    }

    /**
     * 按键消息的响应.
     */
    public final void handleKeyEvent(final int type, final int code,
                               final int action, final boolean shift) {
        // 为上下方向的键进行特别处理.
        boolean consumed = false;

        int nodeCount;

        // Only event types 1 and 3 get the up/down handling; every other type reaches super
        // unchanged.
        switch (type) {
        case 1:
        case 3:
            // Actions 1 and 6 count as up and down only when the focus owner is not a
            // TextInputField, while key codes -1 and -2 always count, so a text field keeps those
            // actions for itself.
            boolean movup = (!(getFocusOwner() instanceof
                               TextInputField) && (action == 1));
            boolean moveUp = (movup || (code == -1));
            boolean movedown = (!(getFocusOwner() instanceof
                                  TextInputField) && (action == 6));
            boolean moveDown = (movedown || (code == -2));

            if (moveUp) {
                // 查找焦点之前可见且可获得焦点的子项
                final Widget focused = getFocusedChild();
                // Search starts just above the focused child, or from the last child when nothing
                // is focused.
                int index = (focused == null ? getChildCount() : indexOfChild(focused)) - 1;
                Widget prevItem = null;
                for (; index >= 0; --index) {
                    final Widget candidate = getChild(index);
                    if (candidate.isFocusable() && candidate.isShowing()) {
                        prevItem = candidate;
                        break;
                    }
                }
                if (prevItem == null) { // 不存在上个元素
                    // A positive delta moves the content down to reveal what lies above; 0 comes
                    // back when scrolling is disabled or the top is already reached.
                    int scroll = scrollBy(getStyle().getHeight());
                    if (scroll == 0) { // cannot scroll any more
                        if (scrollState.isEnabled()) {
                            // scrollBy clamps this jump so the last child's bottom lands on the
                            // flow's bottom: with height 100 and content spanning 0..250, the
                            // delta of -250 is cut to -150.
                            scrollBy(-this.getLastChild().getY() -
                                     getLastChild().getHeight()); //jump to end
                            nodeCount = getChildCount(); // jog

                            // After the jump, focus goes to the last focusable child, scanning
                            // upward and giving up at the first child that is not showing.
                            for (int i = nodeCount - 1; i >= 0; --i) {
                                Widget child = getChild(i);
                                if (!child.isShowing()) {
                                    break;
                                }
                                if (child.isFocusable()) {
                                    child.requestFocus();
                                    break;
                                }
                            }
                        } else {
                            // Without scrolling, reaching the top is left to focusPrevious.
                            focusPrevious();
                        }
                        consumed = true;
                    } else {
                        // scroll occur
                        // and focus remains unchanged
                        consumed = true;
                    }
                } else { // 存在上个元素
                    focusPrevious();
                    consumed = true;
                }
            }

            else if (moveDown) {
                // 查找焦点之后可见且可获得焦点的子项
                final Widget focused = getFocusedChild();
                // Search starts just below the focused child, or from index 0 when nothing is
                // focused.
                int index = (focused == null ? -1 : indexOfChild(focused)) + 1;
                nodeCount = getChildCount();
                Widget nextSibling = null;
                for (; index < nodeCount; ++index) {
                    final Widget candidate = getChild(index);
                    if (candidate.isFocusable() && candidate.isShowing()) {
                        nextSibling = candidate;
                        break;
                    }
                }

                if (nextSibling == null) { // 不存在下个元素
                    // A negative delta moves the content up to reveal what lies below.
                    int scroll = scrollBy(-getStyle().getHeight()); //scroll up
                    if (scroll == 0) { // cannot scroll maybe end for scroll or not overflow
                        if (scrollState.isEnabled()) {
                            // Shifting by minus the first child's y brings that child back to y 0,
                            // and focus then goes to the first focusable showing child.
                            scrollBy( -this.getFirstChild().getY()); //jump to top
                            nodeCount = getChildCount(); // jog
                            for (int i = 0; i < nodeCount; ++i) {
                                Widget child = getChild(i);
                                if (!child.
                                    isShowing()) {
                                    break;
                                }
                                if (child.isFocusable()) {
                                    child.requestFocus();
                                    break;
                                }
                            }
                        } else {
                            focusNext();
                        }
                        consumed = true;
                    } else { // scrolled, focus remains unchanged
                        consumed = true;
                    }
                } else { // 存在下个元素
                    focusNext();
                    consumed = true;
                }
            }
        }
        // Anything not handled as up or down, including other event types, goes to the default
        // handling.
        if (!consumed) {
            super.handleKeyEvent(type, code, action, shift);
        }
    }

    /**
     * 滚动全部子项, 返回实际滚动的像素数.
     */
    private int scrollBy(int delta) {
        // When disabled, this returns 0 without repainting and the key handler treats the flow as
        // unscrollable.
        if (!scrollState.isEnabled()) {
            return 0;
        }
        // The delta is clamped so the first child never moves below y 0 and the last child's
        // bottom never rises above the flow height. Example: height 100, first y -30, last bottom
        // 120: +50 becomes +30, and -40 becomes -20.
        if (getFirstChild().getBounds().getY() + delta > 0) {
            delta = -getFirstChild().getBounds().getY();
        }
        Rectangle bnd = getLastChild().getBounds();
        if (bnd.getY() + bnd.getHeight() + delta < getHeight()) {
            delta = -bnd.getY() - bnd.getHeight() + getHeight();
        }
        if (delta != 0) {
            for (Enumeration i = this.getChildren(); i.hasMoreElements(); ) {
                final Widget child = (Widget) i.nextElement();
                child.setPosition(child.getX(), child.getY() + delta);
            }
            // The bar offset is the distance the first child sits above the top, 30 when it is at
            // y -30.
            scrollState.setOffset( -getChild(0).getBounds().getY());
        }
        repaint();
        return delta;
    }

    /**
     * 可滚动的内容区调整位置, 拖动超过3个像素时滚动内容区.
     */
    public final void onPointerEvent(int type, int x, int y, int id) {
        // A press (4) takes focus, type 5 is ignored, and drag (7) scrolls.
        switch (type) {
        case 4:
            this.requestFocus();
            return;
        case 5:
            return;
        case 7: // drag
            // lastPointerY moves only when a scroll happens, so small moves add up: press at 100,
            // drag to 102 does nothing, then 105 scrolls down by 5 so the content follows the
            // finger.
            if ((Math.abs(lastPointerY - y) > 3) && scrollState.isEnabled()) {
                scrollBy(y - lastPointerY);
                lastPointerY = y;
            }
            break;
        }
    }

    /**
     * 重定向子组件的事件.
     */
    public final void handlePointerEvent(int type, int screenX, int screenY,
                                   long spaceId,
                                   ViewSlot view) {
        super.handlePointerEvent(type, screenX, screenY, spaceId,
                                 view);
        // The press decides the target for the whole gesture; the later events of the gesture are
        // forwarded to it.
        if (type == 4) {
            if (equals(view.view)) {
                focusedItem = null;
            } else {
                focusedItem = view.view;
                lastPointerY = view.y;
                // The press position is kept as the start of drag scrolling before the slot is
                // re-placed relative to this flow.
                view.setPlacement(this, view.x, view.y);
            }
        } else if (focusedItem != null) {
            focusedItem.handlePointerEvent(type, screenX, screenY,
                                           spaceId, view);
        }
    }

    /**
     * 定位子项, 并更新滚动条.
     */
    public final void onEvent(final int code, final Object argument) {
        // super runs first so the layout bounds used below are up to date.
        super.onEvent(code, argument);
        switch (code) {
        case 8:
            final Rectangle layoutBounds = getLayoutBounds();
            int contentY = layoutBounds.getY();

            // The scroll bar takes a full-height column of this themed width at the right edge,
            // and children get the remaining width.
            final int scrollWidth = Theme.getInstance().getCount(2000);
            scrollState.setBounds(layoutBounds.getWidth() - scrollWidth,
                                  layoutBounds.getY(), scrollWidth,
                                  layoutBounds.getHeight());

            int size;

            for (final Enumeration i = getChildren();
                 i != null && i.hasMoreElements(); ) {
                final Widget child = (Widget) i.nextElement();
                //update height
                size = child.getPreferredHeight(layoutBounds.getWidth() -
                    scrollWidth);
                // Each child's height comes from getPreferredHeight for the available width.
                // Children are placed from the layout top again, so every layout also resets any
                // scrolling.
                child.setBounds(layoutBounds.getX(),
                                contentY,
                                layoutBounds.getWidth() - scrollWidth,
                                size);
                // Example: layout top 0 and heights 40 and 30 put the children at y 0 and 42.
                contentY += size + 2;
            }

            if ((getChildCount() != 0)) {
                final Widget firstAlpha = getChild(0);
                final Widget lastAlpha = getChild(getChildCount() - 1);
                int firstY = -firstAlpha.getY(); //first item's up invisible
                int lastY = lastAlpha.getY() + lastAlpha.getHeight(); //last item's down visible

                // Content height is what lies above the top plus the last child's bottom; with the
                // children above and a flow height of 100, 0 + 72 does not overflow, and a third
                // child of 30 at y 74 makes 104, which enables the bar with range (0, 100, 104).
                int contentHeight = firstY + lastY;

                if (contentHeight > getHeight()) {
                    scrollState.setEnabled(true);
                    scrollState.setRange( -getChild(0).getBounds().getY(),
                                         getHeight(),
                                         contentHeight);
                    // Leaving here skips the disable below; an empty flow or content that fits
                    // always ends with the bar disabled.
                    break;
                }
            }
            scrollState.setEnabled(false);
            break;

        // The argument is the child being added or removed; invalidating schedules a new layout.
        case 13:
            Widget item = (Widget) argument;
            item.addListener(focusScroller);
            invalidate();
            break;
        case 14:
            Widget w = (Widget) argument;
            w.removeListener(focusScroller);
            invalidate();
            break;
        }
    }

    // 供同包的类滚动内容区
    static int scrollBy(final Flow flow, final int delta) {
        // Gives classes in the same package access to the private scrolling and returns the
        // clamped delta actually applied.
        return flow.scrollBy(delta);
    }
}
