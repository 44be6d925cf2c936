/*
 * Checks the main screen's views: ModeButton toggles between the day layout and a month grid
 * padded out to whole weeks, and swipes move the shown day or, in the grid, the month. FontFitView
 * text in a shared FontSizeGroup shrinks together to fit. Swipes are sent as raw touch events to
 * the listener the app set on each view, and the main looper is then idled.
 */
package com.telbedor.moonphasechecker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

public class ViewsTest extends AppTestBase {
    private int today() {
        // Today's day number: epoch day plus 2440588, the same offset the app's display uses.
        return (int) LocalDate.now().toEpochDay() + 2440588;
    }

    // A fling from fromX to toX on the view, through the swipe listener that the app gave it.
    private void fling(int viewId, float fromX, float toX) {
        View view = activity.findViewById(viewId);
        View.OnTouchListener listener = shadowOf(view).getOnTouchListener();
        long time = SystemClock.uptimeMillis();
        // Down, move and up at y = 100 come 10 ms apart, and the move is halfway between the two x
        // values.
        listener.onTouch(view, MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, fromX, 100, 0));
        listener.onTouch(view, MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 100, 0));
        listener.onTouch(view, MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_UP, toX, 100, 0));
        idle();
    }

    @Test
    public void modeButtonShowsTheMonthGridAndBack() {
        start(true);
        click(R.id.ModeButton);
        assertEquals(string(R.string.mode_time), text(R.id.ModeLabel));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.GridLayout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.MainLayout).getVisibility());
        LocalDate now = LocalDate.now();
        // The grid starts on the Sunday on or before the 1st and ends on the Saturday on or after
        // the last day, so its count covers both ends inclusive.
        LocalDate first = now.withDayOfMonth(1).with(TemporalAdjusters.previousOrSame(DayOfWeek.SUNDAY));
        LocalDate last = now.with(TemporalAdjusters.lastDayOfMonth()).with(TemporalAdjusters.nextOrSame(DayOfWeek.SATURDAY));
        GridView grid = activity.findViewById(R.id.YearGrid);
        assertEquals(last.toEpochDay() - first.toEpochDay() + 1, grid.getCount());
        // The selected cell is today's offset from that first Sunday.
        assertEquals(now.toEpochDay() - first.toEpochDay(), grid.getSelectedItemPosition());
        assertEquals(7, ((GridView) activity.findViewById(R.id.MonthGrid)).getCount());
        boolean phaseDay = false;
        for (int i = 0; i < grid.getCount(); i++) {
            PhaseCellView cell = (PhaseCellView) grid.getAdapter().getView(i, null, grid);
            // Cell i holds the day first + i.
            assertEquals(first.toEpochDay() + i + 2440588, cell.getItem().getKey().getDate().getJulianDay());
            // A cell whose third child shows a time like 12:34 is a phase day, and the month span
            // must contain at least one.
            phaseDay |= ((TextView) cell.getChildAt(2)).getText().toString().matches("\\d\\d:\\d\\d");
        }
        assertTrue(phaseDay);
        click(R.id.ModeButton);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.MainLayout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.GridLayout).getVisibility());
    }

    @Test
    public void swipesMoveADayOrInTimeModeAMonth() {
        start(true);
        // A fling from x 300 to 20 moves forward one day.
        fling(2131296301, 300, 20);
        assertEquals(String.valueOf(today() + 1), text(R.id.DayNumberText));
        // A fling the other way on InfoLayout goes back to today.
        fling(R.id.InfoLayout, 20, 300);
        assertEquals(String.valueOf(today()), text(R.id.DayNumberText));
        click(R.id.ModeButton);
        // In grid mode the same fling moves back a month, as moveDay mode 2 does, and the grid
        // stays shown.
        fling(R.id.YearGrid, 20, 300);
        assertEquals(String.valueOf(MoonUtils.moveDay(today(), 2)), text(R.id.DayNumberText));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.GridLayout).getVisibility());
    }

    /**
     * Native graphics mode is used so text measurement returns real widths.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void fittedTextShrinksWithItsGroup() {
        start(true);
        FontSizeGroup group = new FontSizeGroup();
        FontFitView.FontFitInnerTextView longer = new FontFitView.FontFitInnerTextView(activity, group);
        FontFitView.FontFitInnerTextView shorter = new FontFitView.FontFitInnerTextView(activity, group);
        // prepare is called before the starting size is read, so the size taken is the one fitting
        // begins from.
        longer.prepare();
        float size = longer.getTextSize();
        longer.setText("A line far too long to stand in one hundred pixels at this size");
        shorter.setText("Short");
        LinearLayout layout = new LinearLayout(activity);
        layout.addView(longer, new LinearLayout.LayoutParams(100, 50));
        layout.addView(shorter, new LinearLayout.LayoutParams(100, 50));
        layout.measure(0, 0);
        // Laying the row out 200 px wide gives each view its 100 px width.
        layout.layout(0, 0, 200, 50);
        assertTrue(longer.getTextSize() < size);
        assertTrue(longer.getPaint().measureText(longer.getText().toString()) <= 100);
        // The short text takes the same shrunken size through the shared group.
        assertEquals(longer.getTextSize(), shorter.getTextSize(), 0f);
    }
}
