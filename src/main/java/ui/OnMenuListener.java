package ui;

/**
 * The MainActivity side of a dialog callback.
 */
public interface OnMenuListener extends callbacks.SettingsMenuCallback {
}
