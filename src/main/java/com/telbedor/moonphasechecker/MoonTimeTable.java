package com.telbedor.moonphasechecker;

import ui.OnMonthViewListener;

/**
 * Time mode: hands the month of the day, in the stored unit, to the month view.
 */
final class MoonTimeTable {
    private final OnMonthViewListener listener;
    private final int julianDay;

    MoonTimeTable(OnMonthViewListener listener, int julianDay) {
        this.listener = listener;
        this.julianDay = julianDay;
    }

    void show() {
        // An unset unit reads as 0, the getInt default.
        int unit = MoonUtils.getInt(Globals.getContext().getString(R.string.pref_unit_name));
        // PhaseList expands the day to whole weeks around its month.
        listener.showMonthView(new PhaseList(julianDay, unit));
    }
}
