package ui;

/**
 * The MainActivity side of a dialog callback.
 */
public interface OnAdTypeListener extends callbacks.ConfirmCallback {
}
