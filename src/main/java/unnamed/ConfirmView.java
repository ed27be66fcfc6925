/*
 * Content widget of a confirm dialog: a draggable header, a close button, a paged text body, an
 * optional icon, an optional input field and approve and cancel buttons. ConfirmDialog flag bits
 * decide what is shown. Bit 1 hides and disables approve, bit 4 selects the two-button layout with
 * cancel enabled, bits 0x08 or 0x10 show the input field, and 0x10 also makes it read-only. The
 * constructor builds the children and wires all three buttons to one ToggleListener. Event 8 lays
 * them out, and getPreferredHeight returns the height needed for a given width.
 */
package unnamed;

final class ConfirmView extends Widget {
    private IconView photoView;
    private TextLabel header;
    private PagedTextView pager;
    private ButtonItem closeButton;
    private ButtonItem approveButton;
    private ButtonItem cancelButton;
    private TextInputField inputField;
    private final ConfirmDialog owner;
    public ConfirmView(ConfirmDialog dialog, String prompt, String text, ImageView icon) {
        super();
        owner = dialog;
        photoView = new IconView();
        header = new DialogDragHandler(owner);
        pager = new PagedTextView();
        closeButton = new ButtonItem ("x");
        approveButton = new ButtonItem (ConfirmDialog.getOkLabel(owner));
        cancelButton = new ButtonItem (ConfirmDialog.getCancelLabel(owner));
        inputField = new TextInputField();

        header.setBgColor(Theme.getInstance().getColor(1031));
        pager.setFocusable(false);
        header.setText(prompt);
        pager.setText(text);
        pager.setBgColor(0);

        photoView.setIcon(icon);

        ToggleListener listener = new ToggleListener(owner);
        approveButton.addListener(listener);
        approveButton.setFocusable(true);
        closeButton.addListener(listener);
        closeButton.setFocusable(true);
        cancelButton.addListener(listener);
        cancelButton.setFocusable(true);
        inputField.setReadOnly((ConfirmDialog.getFlags(owner) & 0x10) > 0);

        addChild(header);
        addChild(pager);
        addChild(closeButton);
        addChild(inputField);
        addChild(approveButton);
        addChild(cancelButton);
        addChild(photoView);


        setLayout(Theme.getInstance().getBorder(4011));
        setFocusable(true);
    }
    /**
     * Only key kinds 1 and 3 are handled. Game action 8 fires the approve button, but only while the
     * pager holds active focus and approve is enabled. Codes 1, 2, 5 and 6 move focus between
     * children only while the pager does not hold active focus.
     */
    public final void onKeyEvent(int type, int keyCode, int gameAction, boolean virtual) {
        switch (type) {
            case 1:
            case 3: {
                    switch (gameAction) {
                        case 8:
                            if (ConfirmDialog.getButtons(owner).pager.isFocusActive() && ConfirmDialog.getButtons(owner).approveButton.isEnabled()) {
                                ConfirmDialog.getButtons(owner).approveButton.fireEmptyEvent();
                            }
                            return;


                        case 1:
                        case 2:
                            if (!ConfirmDialog.getButtons(owner).pager.isFocusActive()) {
                                focusPrevious();
                            }
                            break;


                        case 5:
                        case 6:
                            if (!ConfirmDialog.getButtons(owner).pager.isFocusActive()) {
                                focusNext();
                                return;
                            }
                            break;
                        default:
                            return;
                    }
                }
            break;
        }
    }
    public final void onEvent(int eventCode, Object source) {
        switch (eventCode) {
            case 8:


                    Rectangle bounds = getLayoutBounds();
                    int x = bounds.getX();
                    int y = bounds.getY();
                    int width = bounds.getWidth();
                    int height = bounds.getHeight();
                    int header = this.getStyle().getHeight();

                    // The close button is a square whose side is the style height, placed in the
                    // top-right corner; the header fills the rest of that top row.
                    closeButton.setBounds(x + width - header, y, header, header);
                    this.header.setBounds(x, y, width - header, header);

                    Dimension approveSize =  ((ConfirmDialog.getFlags(owner) & 1) > 0) ? new Dimension(0, 0) : approveButton.getPreferredSize();
                    Dimension cancelSize =  ((ConfirmDialog.getFlags(owner) & 4) > 0) ? cancelButton.getPreferredSize() : new Dimension(0, 0);
                    if (approveSize.getHeight() > 0) {
                        approveSize.setSize(Math.max(approveSize.getWidth(), cancelSize.getWidth()), Math.max(approveSize.getHeight(), cancelSize.getHeight()));
                    }
                    approveButton.setSize(approveSize);
                    cancelButton.setSize(approveSize);
                    // With bit 4 set, approve and cancel sit side by side and meet at the
                    // horizontal centre: for a width of 200 and 60-pixel buttons, approve goes at
                    // 40 and cancel at 100. Otherwise only approve is positioned, centred.
                    if ((ConfirmDialog.getFlags(owner) & 4) > 0) {

                        approveButton.setPosition((width / 2) - (approveSize.getWidth()), height - approveSize.getHeight());
                        cancelButton.setPosition((width / 2) , height - approveSize.getHeight());
                        System.out.println("Approve location: " + approveButton.getLocation());
                    }
                    else {
                        // Centered
                        approveButton.setPosition((width - approveSize.getWidth()) >> 1, height - approveSize.getHeight());
                    }
                    approveButton.setEnabled((ConfirmDialog.getFlags(owner) & 1) == 0);
                    cancelButton.setEnabled((ConfirmDialog.getFlags(owner) & 4) > 0);

                    Dimension iconSize = (photoView.getIcon() == null) ? new Dimension(0, 0) : photoView.getPreferredSize();

                    // The pager fills the space between the header row and the buttons, less the
                    // icon width on the right. When shown, the input field is placed over the
                    // bottom of that area, and the icon is centred vertically beside the pager.
                    pager.setBounds(x, y + this.header.getHeight(),
                            width - iconSize.getWidth(),
                            (height - approveSize.getHeight() - this.header.getHeight()));
                    // The pager can take focus only when its text can scroll.
                    pager.setFocusable(pager.isScrollable());
                    if ((ConfirmDialog.getFlags(owner) & 0x18) > 0) {
                        Dimension barSize = inputField.getPreferredSize();
                        inputField.setBounds(x, y + height - approveSize.getHeight() - barSize.getHeight(), pager.getWidth(), barSize.getHeight());
                    }
                    if (photoView.getIcon() != null) {
                        photoView.setBounds(x + pager.getWidth(), pager.getY() + (pager.getHeight() - photoView.getHeight()) / 2, photoView.getIcon().getWidth(), photoView.getIcon().getHeight());
                    }
                    // Unused parts remain children; they are only disabled.
                    photoView.setEnabled(photoView.getIcon() != null);
                    inputField.setEnabled((ConfirmDialog.getFlags(owner) & 0x18) > 0);
                    break;
        }
    }
    /**
     * Height needed for the given width: the insets, the header row (style height), the larger of
     * the text height (plus the input field when shown) and the icon height, and the approve
     * button's height unless bit 1 is set. The icon width is taken off first because the text sits
     * beside the icon.
     */
    public final int getPreferredHeight(int width) {
        if (photoView.getIcon() != null) {
            width -= photoView.getIcon().getWidth();
        }
        int height = getLayout().getInsets().top + getLayout().getInsets().bottom + this.getStyle().getHeight();
        int textHeight = pager.getPreferredHeight(width);
        if ((ConfirmDialog.getFlags(owner) & 0x18) > 0) {
            textHeight += inputField.getPreferredSize().getHeight();
        }
        height += Math.max(textHeight, photoView.getIcon() == null ? 0 : photoView.getIcon().getHeight());
        if ((ConfirmDialog.getFlags(owner) & 1) == 0) {
            height += approveButton.getPreferredHeight(width);
        }
        return height;
    }

    /**
     * These static accessors give code in the package access to the private children.
     */
    static TextInputField getInputField(ConfirmView view) {
        return view.inputField;
    }

    static ButtonItem getApproveButton(ConfirmView view) {
        return view.approveButton;
    }

    static PagedTextView getPager(ConfirmView view) {
        return view.pager;
    }

    static ButtonItem getCancelButton(ConfirmView view) {
        return view.cancelButton;
    }
}
