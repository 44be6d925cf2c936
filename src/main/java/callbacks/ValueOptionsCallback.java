package callbacks;

/**
 * Handlers that MoonDialogs calls back.
 */
public interface ValueOptionsCallback {
    /**
     * Gets the row picked in the value options dialog.
     */
    void applyUnitOption(int id);
}
