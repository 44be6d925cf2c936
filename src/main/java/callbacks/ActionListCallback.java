package callbacks;

/**
 * Handlers that MoonDialogs calls back.
 */
public interface ActionListCallback {
    /**
     * Called with true for row 0 of the consent form, false for row 1.
     */
    void onConsentChanged(boolean accepted);
}
