package callbacks;

/**
 * Handlers that MoonDialogs calls back.
 */
public interface TwoOptionCallback {
    /**
     * Row 0 of the hemisphere list.
     */
    void setModeTextOn();
    /**
     * Any other row of the hemisphere list.
     */
    void setModeTextOff();
}
