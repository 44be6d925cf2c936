package ui;

/**
 * The MainActivity side of a dialog callback.
 */
public interface OnSpinnerListener extends callbacks.IndexSelectionCallback {
}
