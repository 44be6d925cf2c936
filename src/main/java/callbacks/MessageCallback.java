package callbacks;

/**
 * Handlers that MoonDialogs calls back.
 */
public interface MessageCallback {
    /**
     * true when the launch message was read by OK or timeout, false on Back.
     */
    void incrementLaunchCount(boolean finished);
    /**
     * Called on OK or Back of the message that is not delayed.
     */
    void setupAds();
}
