package callbacks;

/**
 * Handlers that MoonDialogs calls back.
 */
public interface ArraySelectionCallback {
    /**
     * Gets the row index picked in the widget style list.
     */
    void applyWidgetStyle(int pos);
}
