package callbacks;

/**
 * Handlers that MoonDialogs calls back.
 */
public interface FlagsCallback {
    /**
     * Gets the four flags in row order, as toggled in the dialog.
     */
    void applySettings(String modeText, String frameText, String renewalText, String titleText);
}
