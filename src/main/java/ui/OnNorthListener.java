package ui;

/**
 * The MainActivity side of a dialog callback.
 */
public interface OnNorthListener extends callbacks.TwoOptionCallback {
}
