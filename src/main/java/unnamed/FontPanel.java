/*
 * The pop-up list of a DropDownBox: an ItemListFrame that fills the pop-up.
 */
package unnamed;

final class FontPanel extends Popup {
    ItemListFrame fontView = new ItemListFrame();

    FontPanel(DropDownBox box) {
        this.fontView.setFlags(16);
        addChild(this.fontView);
    }

    public final void onEvent(int event, Object detail) {
        super.onEvent(event, detail);
        if (event == 8) {
            this.fontView.setBounds(0, 0, getWidth(), getHeight());
        }
    }
}
