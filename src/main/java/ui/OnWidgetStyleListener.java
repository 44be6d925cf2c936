package ui;

/**
 * The MainActivity side of a dialog callback.
 */
public interface OnWidgetStyleListener extends callbacks.ArraySelectionCallback {
}
