package ui;

/**
 * The MainActivity side of a dialog callback.
 */
public interface OnAdsReadyListener extends callbacks.MessageCallback {
}
