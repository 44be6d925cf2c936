package ui;

/**
 * The MainActivity side of a dialog callback.
 */
public interface OnInfoDialogListener extends callbacks.MessageCallback {
}
