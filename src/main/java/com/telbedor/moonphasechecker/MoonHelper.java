package com.telbedor.moonphasechecker;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import java.util.ArrayList;
import java.util.Locale;

/**
 * What the screens show of the moon: its image, phase lines, summary and phase times.
 */
final class MoonHelper {
    // The eight phases in the order of PhaseNames; the principal phases stand at 0, 2, 4 and 6.
    private static final int[] MOON_IMAGES = {R.drawable.im_afp_one, R.drawable.im_waxing_crescent,
            R.drawable.im_dem_full, R.drawable.im_waxing_gibbous, R.drawable.im_dep_new, R.drawable.im_waning_gibbous,
            R.drawable.im_full_invert, R.drawable.im_waning_crescent};
    /**
     * Indexed by getSummary, 0 to 4. getSummaryText also reads the two ids after each heading, so
     * its two lines must follow it in R.string.
     */
    private static final int[] HEADINGS = {R.string.desc_new, R.string.desc_waxing, R.string.desc_quarter,
            R.string.desc_full, R.string.desc_waning};

    private MoonHelper() {
    }

    private static Resources resources() {
        return Globals.getContext().getResources();
    }

    // The screen width in pixels; for 3 (a square layout) the shorter side of the screen.
    static int getScreenWidth(int orientation) {
        DisplayMetrics metrics = resources().getDisplayMetrics();
        return orientation == 3 ? Math.min(metrics.widthPixels, metrics.heightPixels) : metrics.widthPixels;
    }

    // The phase of a day with the current event, else the one between the previous event and the next.
    static int getPhaseIndex(MoonPhaseEvent current, MoonPhaseEvent previous) {
        // Types 1 to 4 give principal phases 0, 2, 4, 6; a day without an event gets the phase
        // after the previous one, e.g. previous type 2 gives 3.
        if (current.getType() != PhaseType.defaultType) {
            return 2 * (current.getType() - 1);
        }
        return 2 * (previous.getType() - 1) + 1;
    }

    // With julianDay -1 the icon of the event's type, else the image of the day.
    static int getMoonImage(int julianDay, MoonPhaseEvent current, MoonPhaseEvent previous, MoonPhaseEvent next) {
        // Image order follows the phase indexes 0 to 7; with -1 the event must have a type from 1
        // to 4.
        return MOON_IMAGES[julianDay == -1 ? 2 * (current.getType() - 1) : getPhaseIndex(current, previous)];
    }

    static String getPhaseName(int index) {
        return resources().getStringArray(R.array.PhaseNames)[index];
    }

    // Moon age in the TimeArray unit, the lit part and the phase name.
    static ArrayList<String> getPhaseTexts(MoonInfo info) {
        ArrayList<String> texts = new ArrayList<>();
        // One decimal in the default locale, e.g. 14.77 gives "14.8"; the unit also picks the
        // TimeArray word.
        texts.add(resources().getString(R.string.age_text, String.format(Locale.getDefault(), "%.1f", info.getAge()),
                resources().getStringArray(R.array.TimeArray)[info.getUnit()]));
        texts.add(resources().getString(R.string.illumination_text, info.getIllumination()));
        texts.add(getPhaseName(getPhaseIndex(info.getCurrentPhase(), info.getPreviousPhase())));
        return texts;
    }

    // The heading of the description with that index, followed by its two lines when asked.
    static String getSummaryText(int summary, boolean withLines) {
        int heading = HEADINGS[summary];
        String text = resources().getString(heading);
        // Heading alone, or heading and its two lines joined by MoonUtils.newLine.
        return withLines ? text + MoonUtils.newLine() + resources().getString(heading + 1) + MoonUtils.newLine()
                + resources().getString(heading + 2) : text;
    }

    static String getTimeText(MoonPhaseEvent event) {
        // %tR is hour:minute on a 24-hour clock in the calendar's time zone, e.g. 09:05.
        return String.format(Locale.getDefault(), "%tR", event.getCalendar());
    }
}
