/*
 * Builds a modal popup holding a full-size content widget and a ConfirmView that carries the title,
 * message, optional icon and buttons. The constructor chain fills in empty strings and default
 * labels, then adds the content and the body as children. show stores the callback and calls
 * layoutDialog, which sizes the popup to the topmost ancestor of the parent, focuses one body part
 * chosen by flag bits and fires onShown. Later events lay out the body, report a close through
 * onClosed and handle the key that submits from the text field. The static accessors at the end
 * let ConfirmView read the labels, flags and itself back.
 */
package unnamed;

/**
 * A popup dialog.
 *
 */
public final class ConfirmDialog extends Popup {
  /** Style bundle. */
  private int flags;

  /** Callback notified when the dialog is shown or closed. */
  private DialogCallback callback;

  /** Dialog's labels. */
  private String okLabel, cancelLabel;

  /** Dialog content and body components. */
  private Widget content;

  private ConfirmView buttons;

  /**
   * Create a dialog.
   *
   * @param title Dialog title or null.
   * @param message Dialog message or null.
   */
  public ConfirmDialog(final String title, final String message) {
    // Delegates with a fixed style value and no icon; the default button labels are filled in by
    // the four-argument constructor.
    this(title, message, 34, null);
  }

  /**
   * Create a dialog.
   *
   * @param title Dialog title or null.
   * @param message Dialog message or null.
   * @param flags Ignored; style 2 is used.
   */
  public ConfirmDialog(final String title, final String message, final int flags) {
    // The flags argument is not passed on; the fixed value 2 reaches the main constructor instead.
    this(title, message, 2, null);
  }

  /**
   * Create a dialog.
   *
   * @param title Dialog title or null.
   * @param message Dialog message or null.
   * @param flags Style bundle.
   * @param image Icon for message, or null.
   */
  public ConfirmDialog(final String title, final String message, final int flags,
      final ImageView image) {
    this(title, message, flags, image, "OK", "Cancel");
  }

  /**
   * Create a dialog.
   *
   * @param title Dialog title or null.
   * @param message Dialog message or null.
   * @param flags Style bundle.
   * @param image Icon for message, or null.
   * @param okLabel Label for default button.
   * @param cancelLabel Label for alt button.
   */
  public ConfirmDialog(String title, String message, final int flags,
      final ImageView image, final String okLabel, final String cancelLabel) {
    super();
    // Null title and message become empty strings before they reach ConfirmView; null labels are
    // stored as given.
    if (title == null)
      title = "";
    if (message == null)
      message = "";

    this.flags = flags;
    this.okLabel = okLabel;

    this.cancelLabel = cancelLabel;

    content = new Widget();
    addChild(content);
    // Flags and labels are assigned before the body is built, so they are already set if
    // ConfirmView reads them through the accessors while it is constructed.
    buttons = new ConfirmView(this, title, message, image);
    addChild(buttons);

    setModal(true);
  }

  /**
   * Show this dialog.
   *
   * @param callback Callback notified when the dialog is shown or closed.
   * @param parent Component whose topmost ancestor gives the dialog's size.
   */
  public final void show(final DialogCallback callback, final Widget parent) {
    // Stored before layout because layoutDialog ends by calling onShown on this field.
    this.callback = callback;

    // layoutDialog does not use the two sizes.
    layoutDialog(parent, 0, 0);
  }

  /**
   * Show the dialog over the topmost ancestor of a component.
   *
   * @param parent Component whose topmost ancestor gives the dialog's size.
   * @param width Unused.
   * @param height Unused.
   */
  public final void layoutDialog(final Widget parent,
      final int width, final int height) {
    // Find the topmost component.
    Widget body = parent;
    // Walks up from the parent until a widget with no parent is found.
    while (body.getParent() != null)
      body = body.getParent();

    super.showAt(parent, 0, 0);
    // Covers the whole top-level widget; event 8 later centres the body inside these bounds.
    setBounds(0, 0, body.getWidth(), body.getHeight());

    // Focus the part of the body chosen by the style flags.
    if ((flags & 0x18) > 0)
      ConfirmView.getInputField(buttons).requestFocus();
    else if ((flags & 0x40) > 0)
      ConfirmView.getApproveButton(buttons).requestFocus();
    else if ((flags & 0x80) > 0)
      ConfirmView.getCancelButton(buttons).requestFocus();
    else {
      // Fallback when no focus bit is set: the message takes focus if it can, otherwise the OK
      // button. Bits are tested in order, so with bits from both 0x18 and 0x40 set the field wins.
      if (ConfirmView.getPager(buttons).isFocusable())
        ConfirmView.getPager(buttons).requestFocus();
      else
        ConfirmView.getApproveButton(buttons).requestFocus();
    }

    // Invoke completion callback.
    if (callback != null)
      callback.onShown();
  }


  /**
   * Only type 1 with game action 8 is handled: if the text field has focus, the OK button is
   * activated, so that key submits the field. Every other key is ignored.
   */
  public final void onKeyEvent(int type, int keyCode, int gameAction, boolean virtual) {
		switch(type){
		case 1:
			switch(gameAction){
			case 8:
				if(ConfirmView.getInputField(buttons).isFocusActive())
					ConfirmView.getApproveButton(buttons).fireEmptyEvent();
				break;
			}
			break;
		}
	}

  public final void onEvent(final int event, final Object arg) {
    // The superclass handles the event first, so bounds and visibility are up to date when the
    // cases below read them.
    super.onEvent(event, arg);

    switch (event) {
      case 9:
        break;
      case 10:
        // Event 10 reports onClosed only when the dialog is no longer visible.
        if (!isEnabled()) {
          if (callback != null)
            callback.onClosed();
        }
        break;
      case 8: {
        // Center the body at 90% of the smaller screen side.
        int heightBound = Math.min(getWidth(), getHeight());
        // Example: a 320 by 480 popup gives a smaller side of 320 and a bound of 288; the body is
        // 288 wide, at most 288 tall, and sits at x = (320 - 288) / 2 = 16, its height coming from
        // the preferred height for 288 less the body's top and bottom insets.
        heightBound = (heightBound * 9) / 10;
        int widthBound = heightBound;

        final int h = Math.min(widthBound, buttons.getPreferredHeight
            (heightBound - buttons.getLayoutInfo().top - buttons.getLayoutInfo().bottom));
        final int x = (getWidth() - widthBound) / 2;
        final int y = (getHeight() - h) / 2;
        buttons.setBounds(x, y, widthBound, h);

        // Fit the content to available space.
        content.setBounds(0, 0, getWidth(), getHeight());
      }
      break;
      case 12:
        // The focused widget is printed only when bit 0 of flags is clear.
        if ((flags & 1) == 0)
          System.out.println("Focus lost now: " + Widget.getFocusOwner());
        break;
    }
  }

  /* Accessors for the dialog body. */

  static String getOkLabel(ConfirmDialog dialog) {
    return dialog.okLabel;
  }

  static String getCancelLabel(ConfirmDialog dialog) {
    return dialog.cancelLabel;
  }

  static int getFlags(ConfirmDialog dialog) {
    return dialog.flags;
  }

  static ConfirmView getButtons(ConfirmDialog dialog) {
    return dialog.buttons;
  }

}
