/*
 * Draws the single-line text of the TextInputField it belongs to and moves the caret from pointer
 * taps. It shares state with that field: the field reads this painter's overflowWidth through
 * getTextRenderer, and the static updateOverflow and clampScroll let the field trigger
 * recalculation. isRightToLeft() chooses right-anchored drawing that runs right to left. A vertical
 * offset is kept within the height of the editor's lines by scrollBy and clampScroll.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * 为编辑器生成绘制元素.
 */
final class Painter extends Widget {
    /**
     * 滚动条.
     */
    private ProgressBar scrollState;

    /**
     * 文本滚动的像素Y位移.
     */
    private int scrollOffset;

    /**
     * 文本超出可见宽度的像素数.
     */
    public int overflowWidth;


    /**
     * 上次按下时的指针位置.
     */
    private int pointerY;

    /**
     * 关联到的输入框.
     */
    private final TextInputField owner;

    /**
     * 创建指定关联输入框的绘制元素.
     */
    public Painter(final TextInputField parent) {
        super();
        owner = parent;
        scrollState = new ProgressBar(1);
        // Not focusable, so focus stays with the owning field; the scroll bar child starts
        // disabled.
        setFocusable(false);
        scrollState.setEnabled(false);
        addChild(scrollState);
    }

    /**
     * 文字绘制.
     */
    public final void paintContent(final Graphics g) {
        final TextRenderer style = getStyle();
        int foregroundColor = owner.getFgColor();
        int mapColor = owner.getFgColor();
        if (TextInputField.isAllSelected(owner)) {
            // 反转RGB分量, 保留alpha
            mapColor = (0xff000000 & mapColor) | (0xffffff - (mapColor & 0xffffff));
            g.setColor(mapColor);
        }

        final String content= TextInputField.getTextBuffer(owner).getText();

        // draw highlight
        if (TextInputField.isAllSelected(owner)) {
            g.setColor(foregroundColor);

            final int translateWidth = style.stringWidth(content);
            int x;
            if(isRightToLeft())
              x=getWidth()-translateWidth;
            else
              x=0;
            x-= overflowWidth;

            // The highlight is the text width plus one pixel at full height, filled in the
            // original foreground colour, and the text is then drawn over it in the inverted
            // colour.
            g.fillRect(x, 0,translateWidth + 1, getHeight());
        }

        g.setColor(TextInputField.isAllSelected(owner)?mapColor:foregroundColor);
        // prepare to draw text
        int containerX=isRightToLeft()?getWidth():-overflowWidth;

        style.drawText(g,
                         content,
                         containerX, 0,
                         isRightToLeft());

        // draw caret after content
        if (TextInputField.getCaret(owner).isShown() && owner.isFocusActive()) {
            // The caret sits after the cached text width less the overflow and never past width -
            // 1: width 100, cached 130 and overflow 40 give 90, or 100 - 90 - 1 = 9 when mirrored.
            final int width = Math.min(TextEditor.getWidth(TextInputField.getTextBuffer(owner))
                                       - overflowWidth,
                                       getWidth() - 1);
            int x;
            if (isRightToLeft()) {
                x = getWidth() - width - 1;
            } else {
                x = width;
            }
            g.drawLine(x, 0, x, getHeight());

        }
    }

    /**
     * 处理必要的事件.
     */
    public final void onEvent(final int event, final Object argument) {
        
        switch (event) {
        case 8:
            // After a layout change the scroll column is placed at the right edge and the overflow
            // is measured again.
            final int scrollWidth = Theme.getInstance().getCount(2000);
            scrollState.setBounds(getWidth() - scrollWidth, 0, scrollWidth, getHeight());
            // refresh overflow width
            updateOverflow();
            break;
        }
    }

    /**
     * 滚动文本, 并把位移限制在内容范围内.
     */
    private void scrollBy(final int height) {
        final int labelHeight = owner.getStyle().getHeight();
        final int totalHeight = labelHeight *
                TextEditor.getLines(TextInputField.getTextBuffer(owner)).length;
        int delta = height;
        // out of upper bounds
        if (scrollOffset + delta > 0) {
            // The offset is kept at or below 0, and the content bottom is kept at or below the
            // painter height. Example: line height 10, 5 lines, height 30, offset -10: delta -20
            // is cut to -10, leaving -20.
            delta = -scrollOffset;
        }
        // out of lower bounds
        if (totalHeight + scrollOffset + delta < getHeight()) {
            delta = -(totalHeight + scrollOffset) + getHeight();
        }
        if (delta == 0) {
            return;
        }
        //  refresh data
        scrollOffset += delta;
        // The bar shows the offset as a positive distance from the top.
        scrollState.setOffset(-scrollOffset);
    }

    private void updateOverflow() {
        // The overflow is how much wider the text is than the renderer, 130 against 90 giving 40,
        // and 0 when it fits.
        final int available = TextInputField.getTextRenderer(owner).getWidth();
        final int stringWidth = getStyle().
                stringWidth(TextInputField.getTextBuffer(owner).getText());
        if (stringWidth > available) {
          TextInputField.getTextRenderer(owner).overflowWidth = stringWidth -
                available;
        } else {
          TextInputField.getTextRenderer(owner).overflowWidth = 0;
        }
    }

    /**
     * 处理屏幕触摸事件, 把光标移到最接近触摸位置的字符.
     */
    public final void onPointerEvent(final int type, final int x, final int y,
                               final int count) {
        // Only types 4 and 7 reach the caret placement; types 6 and 8 just mark the owner focused,
        // and type 6 only when count is 2.
        switch (type) {
        case 4:
            pointerY = y;
            break;
        case 6:
            if (count == 2) {
                owner.setAllSelected(true);
            }
            return;
        case 7:
            break;
        case 8:
            owner.setAllSelected(true);
            return;
        default:
            return;
        }

        // request focus since the editor can be scrolled.
        if (!owner.isFocusActive()) {
            // Tapping an unfocused field moves focus to it before the caret moves.
            owner.requestFocus();
        }

        final char[] actualChar = TextInputField.getTextBuffer(owner).getText().toCharArray();
        final int size = TextInputField.getTextBuffer(owner).getLength();
        final TextRenderer renderer = owner.getStyle();
        // convert x to local coordinates system.
        int toX;
        // In right-anchored mode x is mirrored, so the walk below always measures from the text
        // start.
        if (isRightToLeft()) {
            toX = getWidth() - x;
        }
        else {
            toX = x;
        }

        int startX = -overflowWidth;
        int endX;
        int targetCursorPos = 0;
        // Characters are walked from -overflowWidth, and the caret goes before the first character
        // whose right edge reaches toX, or after it if toX is at or past its middle. With 6-pixel
        // characters and toX 10 the result is 2, and a tap beyond the text gives size.
        for (; targetCursorPos < size; ++targetCursorPos) {
            endX = startX + renderer.charWidth(actualChar[targetCursorPos]);
            if (toX > endX) {
                startX = endX;
            } else {
                if (toX >= (startX + endX) >> 1) { // nearer to the right edge
                    ++targetCursorPos;
                }
                break;
            }
        }
        // distance from current cursor position
        final int distance = targetCursorPos - TextInputField.getCaret(owner).getPosition();

        if (distance != 0) {
            TextInputField.advanceCursorBy(owner, distance);
        }

        owner.setAllSelected(false);
        // refresh view
        repaint();
    }

    static void updateOverflow(Painter instance) {
        instance.updateOverflow();
    }

    static void clampScroll(Painter instance) {
        // The row numbered by getState has its top at line height times that number plus the
        // offset. If all rows up to it fit, the offset resets to 0; otherwise the row is scrolled
        // fully into view.
        int containerHeight = instance.owner.getStyle().getHeight();
        int overallHeight = containerHeight * TextEditor.getState(TextInputField.getTextBuffer(instance.owner)) +
                            instance.scrollOffset;
        if(containerHeight * TextEditor.getState(TextInputField.getTextBuffer(instance.owner))<= instance.getHeight()) {
            instance.scrollOffset = 0;
        }
        else if (overallHeight < 0) {
            // A row above the top is scrolled down by exactly the amount it is hidden.
            instance.scrollBy( -  overallHeight);
        }
        else if (overallHeight +
                 containerHeight > instance.getHeight()) {
            // A row whose bottom is below the painter is scrolled up by the excess, which scrollBy
            // still clamps.
            instance.scrollBy(instance.getHeight()-
                     (overallHeight + containerHeight));
        }
        int scrollerHeight=instance.owner.getStyle().getHeight()
                                  * TextEditor.getLines(TextInputField.getTextBuffer(instance.owner)).length;
        if (scrollerHeight> instance.getHeight()) {
            // 内容超出时也不启用滚动条
        }
        instance.scrollState.setEnabled(false);

    }
}
