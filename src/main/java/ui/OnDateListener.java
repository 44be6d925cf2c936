package ui;

/**
 * The MainActivity side of a dialog callback.
 */
public interface OnDateListener extends callbacks.DateCallback {
}
