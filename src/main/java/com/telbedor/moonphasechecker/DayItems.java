/*
 * Builds the ordered row texts for a day's details: the summary heading, the three phase lines
 * from MoonHelper, then the previous and next principal phase with name, date and time.
 */
package com.telbedor.moonphasechecker;

import android.content.res.Resources;

import java.util.ArrayList;

/**
 * The rows of the day details: the heading of the day's description, its phase lines and the
 * previous and next principal phase.
 */
final class DayItems {
    private DayItems() {
    }

    static ArrayList<String> build(MoonDay day) {
        Resources resources = Globals.getContext().getResources();
        // The stored unit index makes the age line show hours for 1 and days otherwise.
        MoonInfo info = new MoonInfo(day.getDate().getJulianDay(),
                MoonUtils.getInt(resources.getString(R.string.pref_unit_name)));
        ArrayList<String> items = new ArrayList<>();
        items.add(MoonHelper.getSummaryText(info.getSummary(), false));
        items.addAll(MoonHelper.getPhaseTexts(info));
        items.add(phaseLine(resources, R.string.previous_text, info.getPreviousPhase()));
        items.add(phaseLine(resources, R.string.next_text, info.getNextPhase()));
        return items;
    }

    private static String phaseLine(Resources resources, int format, MoonPhaseEvent event) {
        // Event type 1 to 4 maps to phase-name index 0, 2, 4 or 6, the principal phases; type 3
        // gives index 4.
        return resources.getString(format, MoonHelper.getPhaseName(2 * (event.getType() - 1)),
                MoonUtils.formatDate(event.getCalendar(), 3, true, true), MoonHelper.getTimeText(event));
    }
}
