package callbacks;

/**
 * Handlers that MoonDialogs calls back.
 */
public interface IndexSelectionCallback {
    /**
     * Gets the row index picked in the unit list, after it closes.
     */
    void onSpinnerSelected(int pos);
}
