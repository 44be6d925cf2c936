package com.telbedor.moonphasechecker;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.DateUtils;
import android.widget.ImageView;
import android.widget.Toast;

import java.util.Calendar;

/**
 * Julian days, preferences, dates and images.
 */
public final class MoonUtils {
    private MoonUtils() {
    }

    // Julian day number of the calendar's local date.
    public static int toJulianDay(Calendar calendar) {
        // a is 1 for January and February, 0 otherwise, so the year is counted from March and a
        // leap day falls at its end.
        int a = (14 - (calendar.get(Calendar.MONTH) + 1)) / 12;
        int y = calendar.get(Calendar.YEAR) + 4800 - a;
        int m = calendar.get(Calendar.MONTH) + 1 + 12 * a - 3;
        // For 1970-01-01: a 1, y 6769, m 10, so 1 + 306 + 2470685 + 1692 - 67 + 16 - 32045 =
        // 2440588.
        return calendar.get(Calendar.DAY_OF_MONTH) + (153 * m + 2) / 5 + 365 * y + y / 4 - y / 100 + y / 400 - 32045;
    }

    // The local midnight that starts the Julian day.
    public static Calendar toCalendar(int julianDay) {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes the time fields; without it the current time of day would stay in the
        // result.
        calendar.clear();
        calendar.set(1970, Calendar.JANUARY, 1);
        // 2440588 is the Julian day of 1970-01-01, as toJulianDay computes it; adding days keeps
        // local midnight across clock changes.
        calendar.add(Calendar.DAY_OF_MONTH, julianDay - 2440588);
        return calendar;
    }

    // Direction 0 and 1 move a day back and forward, 2 and 3 a month.
    public static int moveDay(int julianDay, int direction) {
        Calendar calendar = toCalendar(julianDay);
        // Even directions go back, odd ones forward. A month step from the 31st lands on the last
        // day of a shorter month.
        calendar.add(direction < 2 ? Calendar.DAY_OF_MONTH : Calendar.MONTH, direction % 2 == 0 ? -1 : 1);
        return toJulianDay(calendar);
    }

    // Style 3 abbreviates; any other style writes the date out in full.
    public static String formatDate(Calendar calendar, int style, boolean withYear, boolean withWeekday) {
        int flags = DateUtils.FORMAT_SHOW_DATE | (withYear ? DateUtils.FORMAT_SHOW_YEAR : 0)
                | (withWeekday ? DateUtils.FORMAT_SHOW_WEEKDAY : 0) | (style == 3 ? DateUtils.FORMAT_ABBREV_ALL : 0);
        return DateUtils.formatDateTime(Globals.getContext(), calendar.getTimeInMillis(), flags);
    }

    public static void copyDate(Calendar from, Calendar to) {
        // Only the date is copied; the time and time zone of to stay as they were.
        to.set(from.get(Calendar.YEAR), from.get(Calendar.MONTH), from.get(Calendar.DAY_OF_MONTH));
    }

    public static String newLine() {
        return "\n";
    }

    private static SharedPreferences preferences() {
        Context context = Globals.getContext();
        // The same file name that PreferenceManager.getDefaultSharedPreferences uses, so both see
        // the same values.
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    // The widget style defaults to the first one, every flag and the hemisphere to "1".
    public static String getString(String key) {
        String fallback = key.equals(Globals.getContext().getString(R.string.pref_machine)) ? "0" : "1";
        return preferences().getString(key, fallback);
    }

    public static void putString(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    public static int getInt(String key) {
        // An absent key reads as 0; ScaleSettings treats 0 as unset.
        return preferences().getInt(key, 0);
    }

    /**
     * The value comes before the key here, unlike putString.
     */
    public static void putInt(int value, String key) {
        preferences().edit().putInt(key, value).apply();
    }

    // Shows the image at scale percent of the view's size, mirrored in the southern hemisphere.
    public static void setScaledImage(ImageView view, int res, float scale) {
        view.setImageResource(res);
        // Scale 100 keeps the view's size, 50 halves it.
        float factor = scale / 100f;
        view.setScaleX(getString(Globals.getContext().getString(R.string.pref_hemisphere)).equals("0") ? -factor : factor);
        view.setScaleY(factor);
    }

    public static void setButtonDrawable(ImageView view, int res) {
        view.setImageResource(res);
    }

    public static void releaseImage(ImageView view) {
        // A null view is ignored.
        if (view != null) {
            view.setImageDrawable(null);
        }
    }

    public static float dpToPx(int dp) {
        // For example, 8 dp at density 2.0 gives 16 px.
        return dp * Globals.getContext().getResources().getDisplayMetrics().density;
    }

    public static void showMessage(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }
}
