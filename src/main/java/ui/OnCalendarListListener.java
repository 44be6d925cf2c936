package ui;

/**
 * The MainActivity side of a dialog callback.
 */
public interface OnCalendarListListener extends callbacks.DayDetailsCallback {
}
