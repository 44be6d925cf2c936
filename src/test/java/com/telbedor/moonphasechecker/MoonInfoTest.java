/*
 * Checks the moon calculations against known values. MoonInfo's phase times for January 2024 must
 * fall within three minutes of published UTC times. Day numbers must round-trip through calendars
 * across the supported window, day moves must step by days and months, and the main screen must
 * show the phases around a picked date. Day numbers outside the window fall back to today.
 */
package com.telbedor.moonphasechecker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.Calendar;

import org.junit.Test;

public class MoonInfoTest extends AppTestBase {
    /**
     * Day number of January 20, 2024, a day between the first quarter of January 18 and the full
     * moon of January 25.
     */
    private static final int JAN_20_2024 = 2460330;

    private static void near(String published, MoonPhaseEvent event) {
        // The published time is read as UTC, so the event's epoch milliseconds can be compared
        // directly.
        long expected = LocalDateTime.parse(published).toInstant(ZoneOffset.UTC).toEpochMilli();
        long off = Math.abs(event.getCalendar().getTimeInMillis() - expected);
        // The limit is 3 minutes (180000 ms), and a failure reports the gap in seconds.
        assertTrue(published + " is off by " + off / 1000 + " s", off < 3 * 60000);
    }

    @Test
    public void phaseTimesMatchPublishedOnes() {
        MoonInfo info = new MoonInfo(JAN_20_2024, 0);
        near("2024-01-04T03:30", info.getPreviousLastQuarter());
        near("2024-01-11T11:57", info.getPreviousNewMoon());
        near("2024-01-18T03:52", info.getPreviousFirstQuarter());
        near("2024-01-25T17:54", info.getNextFullMoon());
        near("2024-02-02T23:18", info.getNextLastQuarter());
        near("2024-02-09T22:59", info.getNextNewMoon());
        // January 20 is not itself a phase day, so the current phase is the default type, the
        // previous phase is type 2 (first quarter, January 18) and the next is type 3 (full moon,
        // January 25).
        assertEquals(2, info.getPreviousPhase().getType());
        assertEquals(3, info.getNextPhase().getType());
        assertEquals(PhaseType.defaultType, info.getCurrentPhase().getType());
    }

    @Test
    public void aPhaseDayIsItsOwnPreviousPhase() {
        // Five days on is the full moon day of January 25.
        MoonInfo info = new MoonInfo(JAN_20_2024 + 5, 1);
        assertEquals(3, info.getCurrentPhase().getType());
        // On a phase day the previous phase is that same day, and the next is type 4, the last
        // quarter.
        assertEquals(JAN_20_2024 + 5, info.getPreviousPhase().getJulianDay());
        assertEquals(4, info.getNextPhase().getType());
        assertTrue(info.getIllumination() >= 98);
        // The age at full moon is about 14 days, checked as 336 hours within 2.
        assertEquals(24 * 14.0, info.getAge(), 2);
    }

    @Test
    public void julianDaysRoundTripOverTheWindow() {
        // Calendar months start at 0, so this is January 1, 2000, day 2451545.
        assertEquals(2451545, MoonUtils.toJulianDay(new Calendar.Builder().setDate(2000, 0, 1).build()));
        // Steps of 37 days walk from 2415021, the first day the app accepts, to 2488434, and each
        // day must survive toCalendar and back and agree with java.time on the day of month.
        for (int day = 2415021; day <= 2488434; day += 37) {
            assertEquals(day, MoonUtils.toJulianDay(MoonUtils.toCalendar(day)));
            assertEquals(LocalDate.ofEpochDay(day - 2440588).getDayOfMonth(),
                    MoonUtils.toCalendar(day).get(Calendar.DAY_OF_MONTH));
        }
    }

    @Test
    public void dayNumbersOutsideTheWindowShowToday() {
        start(true);
        String today = text(R.id.DayNumberText);
        ((android.widget.TextView) activity.findViewById(R.id.DayNumberText)).setText("2415020");
        click(R.id.ModeButton);
        assertEquals(today, text(R.id.DayNumberText));
        ((android.widget.TextView) activity.findViewById(R.id.DayNumberText)).setText("2415021");
        click(R.id.ModeButton);
        assertEquals("2415021", text(R.id.DayNumberText));
        // 2415021 is the first day kept, and it shows as January 1, 1900.
        assertEquals("Monday, January 1, 1900", text(R.id.DateText));
    }

    @Test
    public void moveDayStepsDaysAndMonths() {
        // 2460330 + 11 = 2460341, January 31, 2024.
        int jan31 = JAN_20_2024 + 11;
        assertEquals(jan31 - 1, MoonUtils.moveDay(jan31, 0));
        assertEquals(jan31 + 1, MoonUtils.moveDay(jan31, 1));
        // Mode 2 goes back a month, 31 days to December 31, and mode 3 goes forward to February
        // 29, 29 days in the 2024 leap year.
        assertEquals(jan31 - 31, MoonUtils.moveDay(jan31, 2));
        assertEquals(jan31 + 29, MoonUtils.moveDay(jan31, 3));
    }

    @Test
    public void mainScreenShowsThePhasesAroundTheChosenDate() {
        start(true);
        pickDate(2024, 0, 20);
        assertEquals("2460330", text(R.id.DayNumberText));
        // In the default mode the NewMoon fields hold the previous phase, the first quarter of
        // January 18, 2 days before.
        assertEquals("Thu, Jan 18, 2024", text(R.id.NewMoonText));
        assertEquals("2 days ago", text(R.id.NewMoonDayText));
        // The time may be off by a minute on either side of the published 03:52.
        assertTrue(text(R.id.New17hrText).matches("03:5[1-3]"));
        assertEquals("Thu, Jan 25, 2024", text(R.id.NextNewMoonText));
        assertEquals("in 5 days", text(R.id.NextNewMoonDayText));
        assertTrue(text(R.id.Next17hrText).matches("17:5[3-5]"));
        // ReWaxingText keeps the new moon of January 11, and NextReLastQuarterText the last
        // quarter of February 2.
        assertEquals("Thu, Jan 11, 2024", text(R.id.ReWaxingText));
        assertEquals("Fri, Feb 2, 2024", text(R.id.NextReLastQuarterText));
        assertEquals(string(R.string.desc_waxing), text(R.id.SummaryText));
        assertEquals("Waxing gibbous", text(R.id.PhaseTextThree));
        // With two phases only, a first quarter gives way to the new moon before it.
        MoonUtils.putString(string(R.string.pref_mode), "0");
        // The date is picked again so the screen is recomputed with the new mode.
        pickDate(2024, 0, 20);
        assertEquals("Thu, Jan 11, 2024", text(R.id.NewMoonText));
        assertEquals("9 days ago", text(R.id.NewMoonDayText));
    }
}
