package callbacks;

import java.util.Calendar;

/**
 * Handlers that MoonDialogs calls back.
 */
public interface DateCallback {
    /**
     * Gets a picked date, the current moment, or a day's calendar.
     */
    void onDateSelected(Calendar datetime);
}
