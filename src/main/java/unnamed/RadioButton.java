/*
 * Draws a labelled radio marker and keeps at most one button of a shared RadioGroup selected. Each
 * button adds itself to the group's vector on construction. Selecting one clears every other
 * RadioButton in that vector before the owner repaints. Markers come from two theme images, with
 * drawn circles when an image is missing.
 */
package unnamed;

import java.util.Enumeration;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class RadioButton
extends PopupItem {
    private boolean selected = false;
    private RadioGroup group;
    private Image selectedIcon;
    private Image unselectedIcon;

    public RadioButton(String text, boolean selected, RadioGroup group) {
        this.setLabel(text);
        this.selected = selected;
        this.group = group;
        if (group != null) {
            group.buttons.addElement(this);
        }
        this.selectedIcon = Theme.getInstance().getImage(3000);
        this.unselectedIcon = Theme.getInstance().getImage(3001);
    }

    public final int measure(int w) {
        if (this.getRenderer() != null && this.getLabel() != null) {
            int tw = this.getRenderer().getStyle().stringWidth(this.getLabel());
            // Width is the label width plus the icon width; without an icon the passed w stands in
            // for the marker.
            return tw + (this.selectedIcon == null ? w : this.selectedIcon.getWidth());
        }
        return 0;
    }

    protected final int getContentHeight() {
        if (this.getRenderer() != null && this.getLabel() != null) {
            // Reports the label font's height; it is 0 without a renderer or label.
            return this.getRenderer().getStyle().getHeight();
        }
        return 0;
    }

    protected final void paintContent(Graphics g, int ch, int x, int y) {
        if (this.getRenderer() == null) return;
        if (this.getLabel() == null) return;
        if (this.getOwner() == null) return;
        int width = this.selectedIcon == null ? ch : this.selectedIcon.getWidth();
        int fw = this.getOwner().getLayoutBounds().getWidth();
        boolean isRTL = this.getOwner().isRightToLeft();
        // Right-to-left layouts put the marker at the right edge
        if (isRTL) {
            // Example: an owner width of 100 and a marker width of 16 move x right by 84.
            x += fw - width;
        }
        g.setColor(this.getOwner().getFgColor());
        this.getRenderer().getStyle().drawText(g, this.getLabel(), x, y, isRTL);
        if (this.selected) {
            if (this.selectedIcon == null) {
                g.drawArc(x + 2, y + 1, ch - 2, ch - 2, 0, 360);
                g.fillArc(x + 4, y + 3, ch - 5, ch - 5, 0, 360);
                return;
            }
            // Centres the icon vertically; ch 20 with an icon height of 12 moves y down by 4.
            y += (ch - this.selectedIcon.getHeight()) / 2;
            g.drawImage(this.selectedIcon, x, y, 0);
            return;
        }
        if (this.unselectedIcon == null) {
            g.drawArc(x + 2, y + 1, ch - 2, ch - 2, 0, 360);
            return;
        }
        y += (ch - this.unselectedIcon.getHeight()) / 2;
        g.drawImage(this.unselectedIcon, x, y, 0);
    }

    public final void setSelected(boolean selected) {
        // Only a real change acts, so deselecting buttons that are already clear stops the
        // recursion after one level.
        if (this.selected != selected) {
            this.selected = selected;
            if (this.group != null && selected) {
                RadioGroup rg = this.group;
                Enumeration e = rg.buttons.elements();
                while (e.hasMoreElements()) {
                    PopupItem child = (PopupItem)e.nextElement();
                    // The button itself is skipped, as are elements that are not RadioButtons.
                    if (!(child instanceof RadioButton) || child.equals(this)) continue;
                    ((RadioButton)child).setSelected(false);
                }
            }
            // getOwner must be set by now; the repaint follows both selection and deselection.
            this.getOwner().repaint();
        }
    }

    protected final void onShow() {
        this.setSelected(true);
    }
}
