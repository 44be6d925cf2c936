package callbacks;

/**
 * Handlers that MoonDialogs calls back.
 */
public interface ConfirmCallback {
    /**
     * OK gives (true, false), Cancel (false, false), Back (false, true).
     */
    void onAdTypeSelected(boolean enabled, boolean cancelled);
}
