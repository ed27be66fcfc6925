/*
 * Keeps the focused widget of an item list frame in view by scrolling the frame whenever a widget
 * reports the Focused result.
 */
package unnamed;

final class FocusListener implements ConfirmListener
{

    private final ItemListFrame owner;

    FocusListener(ItemListFrame owner)
    {
        this.owner = owner;
    }

    public final void onResult(Object object, String s)
    {
        if ("Focused".equals(s))
        {
            Widget widget = (Widget) object;
            if (widget.isFocused())
            {
                // scroll so the focused widget is fully inside the frame
                if (widget.getY() < 0)
                {
                    // Example: a widget at y = -12 gives a scroll amount of 12. A widget at y = 90
                    // and 20 high in a 100-high frame gives 100 - 110 = -10.
                    ItemListFrame.scrollFrame(owner, -widget.getY());
                } else if (widget.getY() + widget.getHeight() > owner.getHeight())
                {
                    ItemListFrame.scrollFrame(owner, owner.getHeight() - (widget.getY() + widget.getHeight()));
                }
            }
        }
    }
}
