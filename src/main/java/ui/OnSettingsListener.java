package ui;

/**
 * The MainActivity side of a dialog callback.
 */
public interface OnSettingsListener extends callbacks.FlagsCallback {
}
