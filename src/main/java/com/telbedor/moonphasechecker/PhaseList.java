package com.telbedor.moonphasechecker;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * One event a day, from the Sunday on or before the first of the day's month to the Saturday on
 * or after its last day.
 */
public final class PhaseList {
    private final ArrayList<MoonPhaseEvent> events = new ArrayList<>();
    private final ArrayList<Integer> images = new ArrayList<>();

    public PhaseList(int julianDay, int unit) {
        Calendar first = MoonUtils.toCalendar(julianDay);
        // Starts from the first of the month; the time stays at local midnight.
        first.set(Calendar.DAY_OF_MONTH, 1);
        Calendar last = (Calendar) first.clone();
        last.set(Calendar.DAY_OF_MONTH, last.getActualMaximum(Calendar.DAY_OF_MONTH));
        // Sunday is 1, so a month starting on a Wednesday (4) starts the list 3 days earlier.
        int start = MoonUtils.toJulianDay(first) - (first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY);
        // Saturday is 7, so a month ending on a Tuesday (3) adds 4 days. The list always holds
        // whole weeks, 28 to 42 days.
        int end = MoonUtils.toJulianDay(last) + (Calendar.SATURDAY - last.get(Calendar.DAY_OF_WEEK));
        for (int day = start; day <= end; day++) {
            MoonInfo info = new MoonInfo(day, unit);
            events.add(info.getCurrentPhase());
            // Images are added in the same loop as events, so index i of each list is the same
            // day.
            images.add(MoonHelper.getMoonImage(day, info.getCurrentPhase(), info.getPreviousPhase(), info.getNextPhase()));
        }
    }

    public ArrayList<MoonPhaseEvent> getEvents() {
        return events;
    }

    // The moon image of each day, in the order of the events.
    ArrayList<Integer> getImages() {
        return images;
    }
}
