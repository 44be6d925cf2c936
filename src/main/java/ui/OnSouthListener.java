package ui;

/**
 * The MainActivity side of a dialog callback.
 */
public interface OnSouthListener extends callbacks.TwoOptionCallback {
}
