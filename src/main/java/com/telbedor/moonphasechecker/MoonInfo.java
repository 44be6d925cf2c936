package com.telbedor.moonphasechecker;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * The moon of a day: the principal phases around it, computed with the lunar phase algorithm of
 * Meeus (Astronomical Algorithms, chapter 49), its own phase, age and summary.
 */
public final class MoonInfo {
    /**
     * Mean length of a lunation in days.
     */
    static final double SYNODIC_MONTH = 29.530588861;

    // Periodic terms: coefficient for new moon, for full moon, power of E, multiples of M, M', F.
    private static final double[][] NEW_FULL_TERMS = {
        {-0.40720, -0.40614, 0, 0, 1, 0}, {0.17241, 0.17302, 1, 1, 0, 0}, {0.01608, 0.01614, 0, 0, 2, 0},
        {0.01039, 0.01043, 0, 0, 0, 2}, {0.00739, 0.00734, 1, -1, 1, 0}, {-0.00514, -0.00515, 1, 1, 1, 0},
        {0.00208, 0.00209, 2, 2, 0, 0}, {-0.00111, -0.00111, 0, 0, 1, -2}, {-0.00057, -0.00057, 0, 0, 1, 2},
        {0.00056, 0.00056, 1, 1, 2, 0}, {-0.00042, -0.00042, 0, 0, 3, 0}, {0.00042, 0.00042, 1, 1, 0, 2},
        {0.00038, 0.00038, 1, 1, 0, -2}, {-0.00024, -0.00024, 1, -1, 2, 0}, {-0.00007, -0.00007, 0, 2, 1, 0},
        {0.00004, 0.00004, 0, 0, 2, -2}, {0.00004, 0.00004, 0, 3, 0, 0}, {0.00003, 0.00003, 0, 1, 1, -2},
        {0.00003, 0.00003, 0, 0, 2, 2}, {-0.00003, -0.00003, 0, 1, 1, 2}, {0.00003, 0.00003, 0, -1, 1, 2},
        {-0.00002, -0.00002, 0, -1, 1, -2}, {-0.00002, -0.00002, 0, 1, 3, 0}, {0.00002, 0.00002, 0, 0, 4, 0}};
    // Periodic terms of the quarters: coefficient, power of E, multiples of M, M', F.
    private static final double[][] QUARTER_TERMS = {
        {-0.62801, 0, 0, 1, 0}, {0.17172, 1, 1, 0, 0}, {-0.01183, 1, 1, 1, 0}, {0.00862, 0, 0, 2, 0},
        {0.00804, 0, 0, 0, 2}, {0.00454, 1, -1, 1, 0}, {0.00204, 2, 2, 0, 0}, {-0.00180, 0, 0, 1, -2},
        {-0.00070, 0, 0, 1, 2}, {-0.00040, 0, 0, 3, 0}, {-0.00034, 1, -1, 2, 0}, {0.00032, 1, 1, 0, 2},
        {0.00032, 1, 1, 0, -2}, {-0.00028, 2, 2, 1, 0}, {0.00027, 1, 1, 2, 0}, {-0.00005, 0, -1, 1, -2},
        {0.00004, 0, 0, 2, 2}, {-0.00004, 0, 1, 1, 2}, {0.00004, 0, -2, 1, 0}, {0.00003, 0, 1, 1, -2},
        {0.00003, 0, 3, 0, 0}, {0.00002, 0, 0, 2, -2}, {0.00002, 0, -1, 1, 2}, {-0.00002, 0, 1, 3, 0}};
    // Planetary arguments: coefficient, value at k = 0, change per lunation.
    private static final double[][] PLANETARY_TERMS = {
        {325, 299.77, 0.107408}, {165, 251.88, 0.016321}, {164, 251.83, 26.651886}, {126, 349.42, 36.412478},
        {110, 84.66, 18.206239}, {62, 141.74, 53.303771}, {60, 207.14, 2.453732}, {56, 154.84, 7.306860},
        {47, 34.52, 27.261239}, {42, 207.19, 0.121824}, {40, 291.34, 1.844379}, {37, 161.72, 24.198154},
        {35, 239.56, 25.513099}, {23, 331.55, 3.592518}};

    private final int julianDay;
    private final int unit;
    private final double moment;
    private final ArrayList<MoonPhaseEvent> events = new ArrayList<>();

    /**
     * unit indexes TimeArray and changes only what getAge returns.
     */
    public MoonInfo(int julianDay, int unit) {
        this.julianDay = julianDay;
        this.unit = unit;
        Calendar noon = MoonUtils.toCalendar(julianDay);
        noon.set(Calendar.HOUR_OF_DAY, 12);
        // Noon of the day as a Julian date: 86400000 ms per day, and 2440587.5 is the Julian date
        // of the Unix epoch.
        moment = noon.getTimeInMillis() / 86400000.0 + 2440587.5;
        // Four lunations that start one to two lunations before the day.
        int first = (int) Math.floor((moment - 2451550.09766) / SYNODIC_MONTH) - 1;
        // Starting a lunation early leaves a new moon on or before the day despite corrections of
        // several hours. Events are added in time order, which previous and next rely on.
        for (int lunation = first; lunation < first + 4; lunation++) {
            for (int quarter = 0; quarter < 4; quarter++) {
                Calendar calendar = Calendar.getInstance();
                // Each quarter adds a quarter lunation to k; the Julian date goes back to
                // milliseconds, rounded.
                calendar.setTimeInMillis(Math.round((phaseTime(lunation + quarter / 4.0, quarter) - 2440587.5) * 86400000.0));
                // Type is quarter + 1: 1 new moon, 2 first quarter, 3 full moon, 4 last quarter.
                events.add(new MoonPhaseEvent(MoonUtils.toJulianDay(calendar), quarter + 1, calendar));
            }
        }
    }

    // Julian date (UT) of the phase of lunation k; quarter 0 new, 1 first quarter, 2 full, 3 last quarter.
    static double phaseTime(double k, int quarter) {
        // Julian centuries from 2000, since a century holds 1236.85 lunations.
        double t = k / 1236.85;
        double jde = 2451550.09766 + SYNODIC_MONTH * k + 0.00015437 * t * t - 0.000000150 * t * t * t
                + 0.00000000073 * t * t * t * t;
        // E scales the terms that depend on the Sun's anomaly M.
        double e = 1 - 0.002516 * t - 0.0000074 * t * t;
        double m = Math.toRadians(2.5534 + 29.10535670 * k - 0.0000014 * t * t - 0.00000011 * t * t * t);
        double mp = Math.toRadians(201.5643 + 385.81693528 * k + 0.0107582 * t * t + 0.00001238 * t * t * t
                - 0.000000058 * t * t * t * t);
        double f = Math.toRadians(160.7108 + 390.67050284 * k - 0.0016118 * t * t - 0.00000227 * t * t * t
                + 0.000000011 * t * t * t * t);
        double omega = Math.toRadians(124.7746 - 1.56375588 * k + 0.0020672 * t * t + 0.00000215 * t * t * t);
        // The Ω term belongs to all four phases, so it starts the sum.
        double correction = -0.00017 * Math.sin(omega);
        if (quarter % 2 == 0) {
            for (double[] term : NEW_FULL_TERMS) {
                // term[quarter / 2] picks column 0 for a new moon, column 1 for a full moon.
                correction += term[quarter / 2] * Math.pow(e, term[2]) * Math.sin(term[3] * m + term[4] * mp + term[5] * f);
            }
        } else {
            for (double[] term : QUARTER_TERMS) {
                correction += term[0] * Math.pow(e, term[1]) * Math.sin(term[2] * m + term[3] * mp + term[4] * f);
            }
            // W applies only to the quarters: added for the first, subtracted for the last.
            double w = 0.00306 - 0.00038 * e * Math.cos(m) + 0.00026 * Math.cos(mp) - 0.00002 * Math.cos(mp - m)
                    + 0.00002 * Math.cos(mp + m) + 0.00002 * Math.cos(2 * f);
            correction += quarter == 1 ? w : -w;
        }
        for (int i = 0; i < PLANETARY_TERMS.length; i++) {
            // Arguments are in degrees; only the first one has a t² term.
            double argument = PLANETARY_TERMS[i][1] + PLANETARY_TERMS[i][2] * k - (i == 0 ? 0.009173 * t * t : 0);
            // Coefficients are in millionths of a day.
            correction += PLANETARY_TERMS[i][0] * 0.000001 * Math.sin(Math.toRadians(argument));
        }
        // k / 12.3685 is years since 2000; subtracting ΔT turns TT into UT, e.g. 69 s moves the
        // time back about 0.0008 days.
        return jde + correction - deltaT(2000 + k / 12.3685) / 86400;
    }

    // Seconds between terrestrial and universal time (polynomials of Espenak and Meeus).
    private static double deltaT(double year) {
        // Years before 1900 also use this first polynomial.
        if (year < 1920) {
            double t = year - 1900;
            return -2.79 + 1.494119 * t - 0.0598939 * t * t + 0.0061966 * t * t * t - 0.000197 * t * t * t * t;
        } else if (year < 1941) {
            double t = year - 1920;
            return 21.20 + 0.84493 * t - 0.076100 * t * t + 0.0020936 * t * t * t;
        } else if (year < 1961) {
            double t = year - 1950;
            return 29.07 + 0.407 * t - t * t / 233 + t * t * t / 2547;
        } else if (year < 1986) {
            double t = year - 1975;
            return 45.45 + 1.067 * t - t * t / 260 - t * t * t / 718;
        } else if (year < 2005) {
            double t = year - 2000;
            return 63.86 + 0.3345 * t - 0.060374 * t * t + 0.0017275 * t * t * t + 0.000651814 * t * t * t * t
                    + 0.00002373599 * t * t * t * t * t;
        } else if (year < 2050) {
            double t = year - 2000;
            return 62.92 + 0.32217 * t + 0.005589 * t * t;
        }
        // From 2050: u is centuries since 1820; e.g. 2100 gives u = 2.8 and -20 + 250.88 - 28.14 =
        // 202.74 s.
        double u = (year - 1820) / 100;
        return -20 + 32 * u * u - 0.5628 * (2150 - year);
    }

    // The last phase of the type (0 any) on or before the day.
    private MoonPhaseEvent previous(int type) {
        // The last match is the latest because events run in time order; null when none is on or
        // before the day.
        MoonPhaseEvent found = null;
        for (MoonPhaseEvent event : events) {
            if (event.getJulianDay() <= julianDay && (type == 0 || event.getType() == type)) {
                found = event;
            }
        }
        return found;
    }

    // The first phase of the type (0 any) after the day.
    private MoonPhaseEvent next(int type) {
        // null when no later event of the type exists.
        for (MoonPhaseEvent event : events) {
            if (event.getJulianDay() > julianDay && (type == 0 || event.getType() == type)) {
                return event;
            }
        }
        return null;
    }

    // The phase that falls on the day, else a day without one.
    public MoonPhaseEvent getCurrentPhase() {
        MoonPhaseEvent event = previous(0);
        // A day without an event gets defaultType and the day's own calendar.
        return event.getJulianDay() == julianDay ? event
                : new MoonPhaseEvent(julianDay, PhaseType.defaultType, MoonUtils.toCalendar(julianDay));
    }

    public MoonPhaseEvent getPreviousPhase() {
        return previous(0);
    }

    public MoonPhaseEvent getNextPhase() {
        return next(0);
    }

    public MoonPhaseEvent getPreviousNewMoon() {
        return previous(1);
    }

    public MoonPhaseEvent getNextNewMoon() {
        return next(1);
    }

    public MoonPhaseEvent getPreviousFirstQuarter() {
        return previous(2);
    }

    public MoonPhaseEvent getNextFirstQuarter() {
        return next(2);
    }

    public MoonPhaseEvent getPreviousFullMoon() {
        return previous(3);
    }

    public MoonPhaseEvent getNextFullMoon() {
        return next(3);
    }

    public MoonPhaseEvent getPreviousLastQuarter() {
        return previous(4);
    }

    public MoonPhaseEvent getNextLastQuarter() {
        return next(4);
    }

    // Days since the last new moon at noon of the day.
    private double getAgeDays() {
        double newMoon = previous(1).getCalendar().getTimeInMillis() / 86400000.0 + 2440587.5;
        // The double modulo keeps the age between 0 and SYNODIC_MONTH even for a negative
        // difference, e.g. -0.25 gives 29.28.
        return ((moment - newMoon) % SYNODIC_MONTH + SYNODIC_MONTH) % SYNODIC_MONTH;
    }

    // The moon age in the unit: index 1 of TimeArray is hours, any other days.
    public double getAge() {
        return unit == 1 ? getAgeDays() * 24 : getAgeDays();
    }

    public int getUnit() {
        return unit;
    }

    // The lit part of the disc in percent.
    public int getIllumination() {
        // Cosine model: age 0 gives 0, half a lunation 100; e.g. 7.38 days gives about 50.
        return (int) Math.round(50 * (1 - Math.cos(2 * Math.PI * getAgeDays() / SYNODIC_MONTH)));
    }

    // Description index: 0 new moon, 1 waxing, 2 quarter, 3 full moon, 4 waning.
    public int getSummary() {
        int type = getCurrentPhase().getType();
        if (type == PhaseType.defaultType) {
            // Without an event: after a new moon or first quarter (types 1, 2) waxing, else
            // waning.
            return getPreviousPhase().getType() <= 2 ? 1 : 4;
        }
        // Types 1 to 4 map to new moon, quarter, full moon, quarter.
        return new int[] {0, 2, 3, 2}[type - 1];
    }
}
