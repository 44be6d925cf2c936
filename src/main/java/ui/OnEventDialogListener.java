package ui;

/**
 * The MainActivity side of a dialog callback.
 */
public interface OnEventDialogListener extends callbacks.DescriptionsCallback {
}
