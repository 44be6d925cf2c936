package ui;

/**
 * The MainActivity side of a dialog callback.
 */
public interface OnHelpListener extends callbacks.TopicCallback, callbacks.TopicListCallback {
}
