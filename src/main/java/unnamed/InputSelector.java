/*
 * A bar widget that keeps a list of CanvasItem items and shows one at a time as a popup anchored
 * at the keyboard icon. Four icon buttons are children: keyboard and up icons centred, prev and
 * next arrows filling the left and right quarters. All of them share one CommandListener; the
 * static accessors at the end expose private state to it. setSelected changes the index, hides a visible item, marks the matching radio button in
 * the ItemList and reopens the new item. The keyboard and up icons are shown only once at least
 * one item exists.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Vector;

public final class InputSelector extends Widget {
  /**
   * CanvasItem objects in the order added; selected and the ItemList's children use the same
   * indices.
   */
  private Vector items = new Vector();

  private ButtonItem keyboardIcon, upIcon;

  private ButtonItem prevIcon, nextIcon;

  private RadioGroup radioGroup = new RadioGroup();

  private ItemList list;

  /**
   * Starts at 0 even while items is empty, so getCurrentItem throws until an item is added.
   */
  private int selected = 0;

  private ItemList pendingList, staleList;
  private EventHandler changeListener, selectListener;

  public InputSelector() {
    try {
      // One handler instance is shared by the icons and the list, so all of them report to the
      // same selector.
      final CommandListener lsnr = new CommandListener(this);
      
      keyboardIcon = new ButtonItem(new TileSet("/org/cmf2/res/keyboard.png"), 0);
      keyboardIcon.addListener(lsnr);
      addChild(keyboardIcon);
      upIcon = new ButtonItem(new TileSet("/org/cmf2/res/up.png"), 0);
      upIcon.addListener(lsnr);
      addChild(upIcon);

      prevIcon = new ButtonItem();
      prevIcon.addListener(lsnr);
      addChild(prevIcon);
      nextIcon = new ButtonItem();
      nextIcon.addListener(lsnr);
      addChild(nextIcon);

      // The list gets a listener but is not added as a child here.
      list = new ItemList();
      list.addListener(lsnr);
      setStyle(Theme.getInstance().getStyle(1005));

      // Runs after both icons exist; with no items yet, both start hidden.
      updateIcons();
    } catch (Exception e) {
      // Any exception during setup, such as a missing image resource, is printed and swallowed, so
      // the selector can be left partly built.
      e.printStackTrace();
    }
  }

  public final void addItem(CanvasItem item) {
    items.addElement(item);
    updateIcons();
  }

  public final CanvasItem getItem(int index) {
    if (index < 0 || index >= items.size())
      throw new IllegalArgumentException("Out of range: " + index);
    return (CanvasItem) items.elementAt(index);
  }

  public final Enumeration getItems() {
    return items.elements();
  }

  public final CanvasItem getCurrentItem() {
    // Throws IllegalArgumentException while items is empty, because selected is 0.
    return getItem(selected);
  }

  public final void setSelected(int i) {
    // Passing the current index does nothing, so the item is neither hidden nor reopened.
    if (selected != i) {
      boolean wasVis = false;
      // getItem either returns an element or throws, so this test only skips null elements.
      if (getCurrentItem() != null) {
        // Hide the current item before switching.
        if (getCurrentItem().isEnabled()) {
          hideCurrentItem();
          wasVis = true;
        }
      }

      // Set the new item.
      selected = i;
      // An open list is closed and the radio button at index i is selected; the list needs a child
      // for every item index.
      if (list.isEnabled()) {
        list.setEnabled(false);

        // Select the matching button in the list.
        RadioButton button = (RadioButton) list.getItem(i);
        button.setSelected(true);
      }

      // Show the new item if the old one was visible.
      if (wasVis)
        showCurrentItem();
    }
  }

  private void updateIcons() {
    // Both icons are visible exactly when items is non-empty.
    boolean isAvail = !items.isEmpty();
    keyboardIcon.setEnabled(isAvail);
    upIcon.setEnabled(isAvail);
  }

  private void showCurrentItem() {
    final CanvasItem sub = getItem(selected);

    // The panel is sized to its preferred size, then shown at the keyboard icon's origin; showing
    // and hiding both send the same state name.
    sub.setSize(sub.getPreferredSize());
    sub.showAt(keyboardIcon, 0, 0);
    fireStateChanged("KeyBoardVisible");
  }

  private void hideCurrentItem() {
    if (getCurrentItem() != null)
      getCurrentItem().setEnabled(false);
    fireStateChanged("KeyBoardVisible");
  }

  public final void onEvent(int type, Object arg) {
    Rectangle bounds;

    switch (type) {
      // Lay out the arrows and icons.
      case 8:
        bounds = getLayoutBounds();
        // Example: a 200-wide bar puts prev over its first 50 pixels and next over its last 50,
        // each at full height.
        prevIcon.setBounds(bounds.getX(), bounds.getY(), bounds.getWidth() / 4, bounds.getHeight());
        nextIcon.setBounds(bounds.getX() + bounds.getWidth() - bounds.getWidth()/4, bounds.getY(), bounds.getWidth()/4, bounds.getHeight());

        // With 24-pixel icon images, _width is (24 + 18) + (24 + 6) = 72, so in a 200-wide bar sx
        // is 64, the keyboard icon is 30 wide, and the up icon starts at 94.
        int _width = (keyboardIcon.getIcon().getTileWidth()+18)+(upIcon.getIcon().getTileWidth()+6);

        // Fit icons in center.
        int sx = (getWidth() - _width) / 2;
        int sw = keyboardIcon.getIcon().getTileWidth() + 6;
        keyboardIcon.setBounds(sx, 0, sw, getHeight());
        sw = upIcon.getIcon().getTileWidth() + 6;
        upIcon.setBounds(sx + keyboardIcon.getWidth(), 0, sw, getHeight());
        break;
    }
  }

  // Geometry management.
  public final Dimension getPreferredSize() {
    // Height is the taller icon's preferred height and width the sum of both icons' preferred
    // widths; the arrows are not counted.
    int height = keyboardIcon.getPreferredSize().getHeight();
    height = Math.max(upIcon.getPreferredSize().getHeight(),  height);
    return new Dimension(keyboardIcon.getPreferredSize().getWidth() + upIcon.getPreferredSize().getWidth(), height);
  }

  public final boolean isTraversable() {
    return false;
  }

  /**
   * The bar stays left to right in a right-to-left layout, so each soft key's label stays over
   * its key.
   */
  public final boolean isRightToLeft() {
    return false;
  }

  public final ButtonItem getPrevButton() {
    return prevIcon;
  }

  public final EventHandler getChangeListener() {
    return changeListener;
  }

  public final void setChangeListener(EventHandler lsnr) {
    changeListener = lsnr;
  }

  public final void clearPendingList(ItemList lsnr) {
    pendingList = null;
  }

  public final ButtonItem getNextButton() {
    return nextIcon;
  }

  public final void setSelectListener(EventHandler lsnr) {
    selectListener = lsnr;
  }

  public final void clearStaleList(ItemList lsnr) {
    staleList = null;
  }

  /* Accessors for the selector's handlers. */

  static ButtonItem keyboardIconOf(InputSelector selector) {
    return selector.keyboardIcon;
  }

  static int selectedOf(InputSelector selector) {
    return selector.selected;
  }

  static void hideItem(InputSelector selector) {
    selector.hideCurrentItem();
  }

  static void showItem(InputSelector selector) {
    selector.showCurrentItem();
  }

  static ButtonItem upIconOf(InputSelector selector) {
    return selector.upIcon;
  }

  static ItemList listOf(InputSelector selector) {
    return selector.list;
  }

  static RadioGroup radioGroupOf(InputSelector selector) {
    return selector.radioGroup;
  }

  static ButtonItem prevIconOf(InputSelector selector) {
    return selector.prevIcon;
  }

  static ItemList pendingListOf(InputSelector selector) {
    return selector.pendingList;
  }

  static EventHandler changeListenerOf(InputSelector selector) {
    return selector.changeListener;
  }

  static ButtonItem nextIconOf(InputSelector selector) {
    return selector.nextIcon;
  }

  static ItemList staleListOf(InputSelector selector) {
    return selector.staleList;
  }

  static EventHandler selectListenerOf(InputSelector selector) {
    return selector.selectListener;
  }

}
