package callbacks;

/**
 * Handlers that MoonDialogs calls back.
 */
public interface SettingsMenuCallback {
    /**
     * Gets the row position picked in the settings menu, not a view id.
     */
    void onMenuItemSelected(int id);
}
