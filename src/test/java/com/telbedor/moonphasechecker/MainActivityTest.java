/*
 * Starts the main activity once and checks that it opens on today: the day number equals today's
 * epoch day plus 2440588, the date text holds the year and day of month, and the moon image has a
 * drawable.
 */
package com.telbedor.moonphasechecker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;

import java.time.LocalDate;

import org.junit.Test;

public class MainActivityTest extends AppTestBase {
    @Test
    public void startShowsTodaysDateAndMoon() {
        start(false);
        LocalDate today = LocalDate.now();
        assertEquals(String.valueOf(today.toEpochDay() + 2440588), text(R.id.DayNumberText));
        String date = text(R.id.DateText);
        assertTrue(date, date.contains(String.valueOf(today.getYear())) && date.contains(" " + today.getDayOfMonth()));
        assertNotNull(((ImageView) activity.findViewById(R.id.MoonImage)).getDrawable());
    }
}
