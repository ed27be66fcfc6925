/*
 * Enables the source button only when its text is non-null and non-empty; the source must be a
 * ButtonItem.
 */
package unnamed;

/**
 * Enables/disables Ok button based on whether a field has value.
 */
final class  NonEmptyValidator implements ConfirmListener {
    public final void onResult(Object source, String name) {
        ButtonItem button = (ButtonItem) source;
        button.setEnabled((button.getText() != null) && (button.getText().length() != 0));
    }
}
