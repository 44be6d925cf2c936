package ui;

/**
 * The MainActivity side of a dialog callback.
 */
public interface OnUnitListener extends callbacks.ValueOptionsCallback {
}
