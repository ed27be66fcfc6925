/*
 * Header label that drags its dialog. Pointer message 4 records the position. Message 7 moves the
 * dialog's content by the pointer's offset once it exceeds 5 pixels on either axis.
 */
package unnamed;

final class  DialogDragHandler extends TextLabel {
    private int lastX;
    private int lastY;
    private final ConfirmDialog dialog;

    DialogDragHandler(ConfirmDialog dialog) {
        super();
        this.dialog = dialog;
    }


    public final void onPointerEvent(int msg, int x, int y, int duration) {
        switch (msg) {
            case 4:
                lastX = x;
                lastY = y;
            break;
            case 7:
                // The reference point is updated only after a move, so small moves add up until
                // one axis passes 5 pixels.
                if ((Math.abs(x - lastX) > 5) || (Math.abs(y - lastY) > 5)) {
                    ConfirmDialog.getButtons(dialog).setPosition(ConfirmDialog.getButtons(dialog).getX() + x - lastX, ConfirmDialog.getButtons(dialog).getY() + y - lastY);
                    lastX = x;
                    lastY = y;
                }
                break;
        }
    }
}
