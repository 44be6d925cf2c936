package ui;

/**
 * The MainActivity side of a dialog callback.
 */
public interface OnUpgradeListener extends callbacks.DialogEventsCallback {
}
