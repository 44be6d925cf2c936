package ui;

/**
 * The MainActivity side of a dialog callback.
 */
public interface OnConsentListener extends callbacks.ActionListCallback {
}
