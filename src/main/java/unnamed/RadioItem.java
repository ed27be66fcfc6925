/*
 * A checkable widget that can join a shared observer group, so that checking one member unchecks
 * the rest. The checked flag changes through setChecked, which propagates through the group, fires
 * an empty event and repaints. Keys and pointer taps call it: a lone item toggles, while a grouped
 * item is only ever checked. Painting follows the state field: 1 draws the checked or unchecked
 * border with the caption centred, 3 draws a round mark and 2 a square mark beside the caption,
 * and a focus rectangle is drawn on top while focus is active.
 */
package unnamed;

import java.util.Enumeration;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class RadioItem extends Widget
{
    /**
     * Observer list shared by all items of one radio group; null means the item toggles on its
     * own.
     */
    private RadioGroup group;
    private String text;
    /**
     * Paint style: 1 is the bordered button look that every constructor sets, 3 is the round mark
     * set by select, and 2 is the square mark.
     */
    private int state;
    private Image checkedImage;
    private Image uncheckedImage;
    private String caption;
    private Border checkedBorder;
    private Border uncheckedBorder;
    private boolean checked;

    public RadioItem()
    {
        this(null, false, null, 1);
    }

    public RadioItem(String caption, boolean checked)
    {
        this(caption, checked, null, 1);
    }

    public RadioItem(String caption, boolean checked, RadioGroup group)
    {
        this(caption, checked, group, 1);
    }

    /**
     * Takes the theme's borders, images and colours, uses the checked argument as the initial
     * checked value, and registers the item with the group. The item removes itself from the group
     * before adding, so it appears there only once.
     */
    private RadioItem(String caption, boolean checked, RadioGroup group, int state)
    {
        setCheckedBorder(Theme.getInstance().getBorder(4000));
        setUncheckedBorder(Theme.getInstance().getBorder(4001));
        checkedImage = Theme.getInstance().getImage(3000);
        uncheckedImage = Theme.getInstance().getImage(3001);
        setBgColor(Theme.getInstance().getColor(1005));
        setFgColor(Theme.getInstance().getColor(1006));
        setFocusable(true);
        this.caption = caption;
        this.checked = checked;
        this.group = group;
        this.state = 1;
        if (this.group != null)
        {
            this.group.removeObserver(this);
        }
        if (group != null)
        {
            group.addObserver(this);
        }
    }

    public final void setCheckedBorder(Border br)
    {
        // paintContent uses both borders without a null check.
        if (br == null) throw new IllegalArgumentException("null border");
        checkedBorder = br;
    }

    public final void setUncheckedBorder(Border br)
    {
        if (br == null) throw new IllegalArgumentException("null border");
        uncheckedBorder = br;
    }

    public final String getText()
    {
        return text;
    }

    public final void setText(String s)
    {
        text = s;
    }

    /**
     * Switches to the round-mark look; invalidate runs only on the first switch.
     */
    public final void select(int pos)
    {
        if (state != 3)
        {
            state = 3;
            invalidate();
        }
    }

    public final boolean isChecked()
    {
        return checked;
    }

    /**
     * Checking calls setChecked(false) on every other group member. That call changes nothing
     * further, because unchecking never walks the group, so the recursion stays one level deep.
     * The event and repaint fire only when the value really changed.
     */
    public final void setChecked(boolean value)
    {
        if (checked != value)
        {
            checked = value;
            // checking one item of a group unchecks the others
            if (group != null && checked)
            {
                Enumeration e = group.getObservers();
                while (e.hasMoreElements())
                {
                    RadioItem item = (RadioItem) e.nextElement();
                    if (!item.equals(this))
                    {
                        item.setChecked(false);
                    }
                }
            }
            fireEmptyEvent();
            repaint();
        }
    }

    /**
     * For a 40-pixel caption, a 12-pixel font, a border with insets of 2 on every side and no
     * layout insets, the result is 44 by 16.
     */
    public final Dimension getPreferredSize()
    {
        int width = caption == null ? 0 : getStyle().stringWidth(caption);
        int height = getStyle().getHeight();
        if (checkedBorder != null)
        {
            width += checkedBorder.getInsets().left + checkedBorder.getInsets().right;
            height += checkedBorder.getInsets().top + checkedBorder.getInsets().bottom;
        }
        width += getLayoutInfo().left + getLayoutInfo().right;
        height += getLayoutInfo().top + getLayoutInfo().bottom;
        return new Dimension(width, height);
    }

    protected final void paintContent(Graphics g)
    {
        int highlightOffset;
        int markX;
        if (caption == null)
        {
            // Items without a caption paint nothing, not even the focus rectangle.
            return;
        }
        Rectangle bounds = getLayoutBounds();
        int checkbox = getStyle().getHeight();
        int indent = getStyle().getHeight();
        int top = bounds.getY();
        g.setColor(getFgColor());
        if (state == 1)
        {
            Border border = checked ? checkedBorder : uncheckedBorder;
            border.paintBorder(g, bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight());
            bounds = border.getInnerBounds(bounds);
            // A checked item shifts its caption one pixel right and down, so it looks pressed.
            highlightOffset = checked ? 1 : 0;
            if (caption != null)
            {
                g.setColor(getFgColor());
                getStyle().drawAligned(g, caption, (getWidth() >> 1) + highlightOffset, (getHeight() >> 1) + highlightOffset, isRightToLeft(), 3);
            }
        } else if (state == 3)
        {
            // In right-to-left layout the mark sits one font height in from the right edge;
            // otherwise it sits at the left edge, and the caption starts one font height further
            // in.
            markX = isRightToLeft() ? bounds.getWidth() - checkbox : 0;
            int cbX = markX + bounds.getX();
            g.setStrokeStyle(Graphics.SOLID);
            if (checked)
            {
                // Without theme images the mark is drawn: an outer circle 4 pixels smaller than
                // the height and, when checked, a filled disc 7 pixels smaller inside it.
                if (checkedImage == null)
                {
                    g.drawArc(cbX + 2, top + 2, bounds.getHeight() - 4, bounds.getHeight() - 4, 0, 360);
                    g.fillArc(cbX + 4, top + 4, bounds.getHeight() - 7, bounds.getHeight() - 7, 0, 360);
                } else
                {
                    g.drawImage(checkedImage, cbX, top, 0);
                }
            } else if (uncheckedImage == null)
            {
                g.drawArc(cbX + 2, top + 2, bounds.getHeight() - 4, bounds.getHeight() - 4, 0, 360);
            } else
            {
                g.drawImage(uncheckedImage, cbX, top, 0);
            }
            getStyle().drawText(g, caption, cbX + (isRightToLeft() ? 0 : indent), top, isRightToLeft());
        } else if (state == 2)
        {
            markX = isRightToLeft() ? bounds.getWidth() - checkbox : 0;
            int cbX = markX + bounds.getX();
            g.setStrokeStyle(Graphics.SOLID);
            if (checked)
            {
                if (checkedImage == null)
                {
                    g.drawRect(cbX + 2, 2, bounds.getHeight() - 4, bounds.getHeight() - 4);
                    g.fillRect(cbX + 4, 4, bounds.getHeight() - 7, bounds.getHeight() - 7);
                } else
                {
                    g.drawImage(checkedImage, cbX, top, 0);
                }
            } else if (uncheckedImage == null)
            {
                g.drawRect(cbX + 2, 2, bounds.getHeight() - 4, bounds.getHeight() - 4);
            } else
            {
                g.drawImage(uncheckedImage, cbX, top, 0);
            }

            getStyle().drawText(g, caption, cbX + (isRightToLeft() ? 0 : indent), top, isRightToLeft());
        }
        // In state 1 the focus rectangle uses the border's inner area, because bounds was replaced
        // with it above.
        if (isFocusActive())
        {
            g.setColor(getFgColor());
            g.setStrokeStyle(Graphics.DOTTED);
            g.drawRect(bounds.getX() + 1, bounds.getY() + 1, bounds.getWidth() - 2, bounds.getHeight() - 2);
        }
    }

    /**
     * Only key type 2 with game action 8 acts, and only while focus is active. A grouped item is only
     * checked this way, never unchecked.
     */
    public final void onKeyEvent(int type, int keyCode, int gameAction, boolean virtual)
    {
        if (!isFocusActive()) return;
        switch (type)
        {
            case 2:
                switch (gameAction)
                {
                    case 8:
                        if (group == null)
                        {
                            setChecked(!checked);
                        } else
                        {
                            setChecked(true);
                        }
                        break;

                }
                break;
        }
    }

    /**
     * Pointer type 4 takes focus. Type 6 changes the checked value the same way the key handler
     * does, but without requiring focus.
     */
    public final void onPointerEvent(int pointerType, int x, int y, int pointerId)
    {
        switch (pointerType)
        {
            case 4:
                if (isFocusable())
                    requestFocus();
                break;
            case 6:
                if (group == null)
                {
                    setChecked(!checked);
                } else
                {
                    setChecked(true);

                }
                break;
            default:
                break;
        }
    }
}
