/*
 * A focusable combo control made of a text field with an arrow button beside it. The items live in
 * a Vector and are copied into a FontPanel popup only when openPopup runs. openPopup runs on a key
 * event of type 1 with action 8. It places the popup under the control and preselects the entry
 * whose text equals the field's text. Event 12 disables and forgets the popup, so the next open
 * rebuilds it from the current items. The static accessors give other package classes direct
 * access to the field, the items and the selected index.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Vector;

public final class DropDownBox extends Widget {
	private int selectedIndex = -1;
	private Vector items = new Vector();
	private TextInputField field = new TextInputField();
	private ButtonItem arrowPanel = new ButtonItem();
	private FontPanel popup = null;
	public DropDownBox() {
		super();
		setFocusable(true);
		try {
			// A failed icon load is only printed, which leaves the arrow button without an icon
			// instead of failing construction.
			TileSet ts = new TileSet("/org/cmf2/res/down.png");
			arrowPanel.setIcon(ts, 0);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		arrowPanel.addListener(new ActionForwarder(this));
		arrowPanel.setFocusable(false);
		this.addChild(field);
		this.addChild(arrowPanel);
	}

	/**
	 * Width is the sum of both children and height is the taller of the two: a 60x16 field and a
	 * 12x14 button give 72x16.
	 */
	public final Dimension getPreferredSize() {
		Dimension field_size = field.getPreferredSize();
		Dimension button_size = arrowPanel.getPreferredSize();
		return new Dimension(
				field_size.getWidth() + button_size.getWidth(),
				Math.max(field_size.getHeight(), button_size
						.getHeight()));
	}

	public final void onKeyEvent(int type, int keycode, int action,
			boolean pressed) {
		if (type == 1) {
			if (action == 8) {
				openPopup();
			}
		}
	}

	public final void onEvent(int id, Object source) {
		if (id == 8) {
			// The field gets the full width minus a square button whose side equals the layout
			// height. For a 100x20 rectangle the field is 80 wide and the button is the 20x20
			// square at x+80.
			Rectangle r = getLayoutBounds();
			field.setBounds(r.getX(), r.getY(), r.getWidth()
					- r.getHeight(), r.getHeight());
			arrowPanel.setBounds(field.getX() + field.getWidth(), field.getY(),
					r.getHeight(), r.getHeight());
		} else if (id == 12) {
			// Forgetting the popup here is what lets the next openPopup build a fresh one that
			// includes items added in the meantime.
			if (popup != null) {
				popup.setEnabled(false);
				popup = null;
			}
		}
	}

	public final void addItem(Object option) {
		items.addElement(option);
	}

	public final void addItems(String[] options) {
		for (int i = 0; i < options.length; i++)
			items.addElement(options[i]);
	}

	public final void selectItem(int index) {
		if (index >= items.size())
			throw new IllegalArgumentException("Index is out of range: "
					+ items.size() + " <= " + index);
		selectedIndex = index;
		String s = items.elementAt(index).toString();
		field.setText(s, false);
		repaint();
	}

	public final int getSelectedIndex() {
		return selectedIndex;
	}

	private void openPopup() {
		if (!field.isFocusActive())
			field.requestFocus();
		// An existing popup is reused as it is, so items added after it opened stay out of it
		// until event 12 clears the reference.
		if (popup == null) {
			popup = new FontPanel(this);
			for (Enumeration iterator = items.elements(); iterator
					.hasMoreElements();) {
				Object next = iterator.nextElement();
				// Each entry shows the item's toString and carries the original object as data, so
				// the label matches the text the field is compared against.
				popup.fontView.addItem(new Option(-1, next.toString(), null, next));
			}
			popup.fontView.addListener(new ItemRemoveListener(this));
		}
		// The popup opens directly below this control, or above it when there is no room below,
		// as wide as the control and with a fixed height of 100.
		popup.setSize(getWidth(), 100);
		popup.showAt(this, 0, getHeight());
		popup.setNextFocus(field);
		if (field.getText() != null) {
			// Only the first item whose text equals the field's text is preselected; when the
			// text is null or nothing matches, no entry is selected.
			for (int i = 0; i < items.size(); i++) {
				if (!items.elementAt(i).toString().equals(field.getText()))
					continue;
				popup.fontView.selectItem(i);
				break;
			}
		}
	}

	static TextInputField getField(DropDownBox box) {
		return box.field;
	}

	static int setSelectedIndex(DropDownBox box, int index) {
		box.selectedIndex = index;
		return index;
	}

	static Vector getItems(DropDownBox box) {
		return box.items;
	}

	static void showPopup(DropDownBox box) {
		box.openPopup();
	}
}
