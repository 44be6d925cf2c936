package com.telbedor.moonphasechecker;

import java.util.Calendar;

/**
 * A principal phase (type 1 to 4) at its moment, or a day without one (PhaseType.defaultType).
 */
public final class MoonPhaseEvent {
    private final int julianDay;
    private final int type;
    private final Calendar calendar;

    /**
     * Package-private: events are made inside this package only.
     */
    MoonPhaseEvent(int julianDay, int type, Calendar calendar) {
        this.julianDay = julianDay;
        this.type = type;
        this.calendar = calendar;
    }

    // The Julian day of the local date.
    public int getJulianDay() {
        return julianDay;
    }

    /**
     * 1 to 4 on a phase day, PhaseType.defaultType (0) on any other day.
     */
    public int getType() {
        return type;
    }

    /**
     * The stored calendar itself is returned, so changing it changes this event.
     */
    public Calendar getCalendar() {
        return calendar;
    }
}
