package com.telbedor.moonphasechecker;

/**
 * A day of the month grid.
 */
final class MoonDay {
    private final MoonPhaseEvent date;

    MoonDay(MoonPhaseEvent date) {
        this.date = date;
    }

    /**
     * The day is a phase event; its Julian day and calendar give the date.
     */
    MoonPhaseEvent getDate() {
        return date;
    }
}
