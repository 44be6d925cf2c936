/*
 * Drives the app's dialogs through Robolectric with the AppTestBase helpers. Each test starts the
 * activity, opens a dialog from a button, the settings list, a grid cell or MoonDialogs directly,
 * picks a row or presses a button, and then checks stored preferences, toasts and the screen. A
 * chosen row starts with marker_text and an unchosen one with prefix_text, so row checks test that
 * prefix. Some settings restart the activity, so those tests check that a new activity was
 * requested and call start again before they read the screen.
 */
package com.telbedor.moonphasechecker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class DialogsTest extends AppTestBase {
    /**
     * Prefix that marks the currently chosen row in the list dialogs.
     */
    private String marker() {
        return string(R.string.marker_text);
    }

    /**
     * A setting that needs a reload starts a new activity, so a non-null next started activity
     * shows that a restart was requested.
     */
    private void assertRestarted() {
        assertNotNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void datePickerShowsThePickedDayAndToday() {
        start(true);
        // Today's day number is kept before another date is picked, so the neutral button can
        // later be checked to return to it.
        String today = text(R.id.DayNumberText);
        pickDate(2024, 0, 20);
        // 2460330 is the day number for January 20, 2024, the same value MoonInfoTest names
        // JAN_20_2024.
        assertEquals("2460330", text(R.id.DayNumberText));
        click(R.id.DateText);
        // The neutral button of the date dialog opened from DateText jumps back to today.
        press(dialog(), DialogInterface.BUTTON_NEUTRAL);
        assertEquals(today, text(R.id.DayNumberText));
    }

    @Test
    public void hemisphereChoiceIsStoredAndMirrorsTheMoon() {
        start(true);
        AlertDialog hemisphere = settings(2);
        assertEquals(string(R.string.hemisphere_title), title(hemisphere));
        // Before any choice, row 0 (north) carries the marker.
        assertEquals(marker() + string(R.string.north_text), row(hemisphere, 0));
        // Picking row 1 (south) stores "0", so the stored value is not the row index.
        pick(hemisphere, 1);
        assertEquals("0", MoonUtils.getString(string(R.string.pref_hemisphere)));
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith(string(R.string.south_text)));
        assertRestarted();
        start(true);
        // A negative horizontal scale means the restarted activity draws the moon mirrored for the
        // south.
        assertTrue(activity.findViewById(R.id.MoonImage).getScaleX() < 0);
        // After the restart the marker has moved to row 1.
        assertEquals(marker() + string(R.string.south_text), row(settings(2), 1));
    }

    @Test
    public void dayDetailsLeadToDescriptionsAndShowTheDay() {
        start(true);
        click(R.id.ModeButton);
        GridView grid = activity.findViewById(R.id.YearGrid);
        // Cell 10 is built straight from the adapter so its MoonDay key can be read before the
        // click.
        View cell = grid.getAdapter().getView(10, null, grid);
        MoonDay day = ((PhaseCellView) cell).getItem().getKey();
        grid.performItemClick(cell, 10, 10);
        AlertDialog details = dialog();
        assertEquals(MoonUtils.formatDate(day.getDate().getCalendar(), 3, true, true), title(details));
        // Row 0 of the day details leads on to the descriptions dialog.
        pick(details, 0);
        AlertDialog descriptions = dialog();
        assertEquals(string(R.string.descriptions_title), title(descriptions));
        // OK in the descriptions reopens the day details as a new dialog with the same title.
        press(descriptions, DialogInterface.BUTTON_POSITIVE);
        AlertDialog again = dialog();
        assertNotSame(details, again);
        assertEquals(title(details), title(again));
        press(again, DialogInterface.BUTTON_POSITIVE);
        // OK in the day details moves the main screen to that day.
        assertEquals(String.valueOf(day.getDate().getJulianDay()), text(R.id.DayNumberText));
    }

    @Test
    public void launchMessageClosesAfterThreeSecondsAndCounts() {
        start(true);
        AlertDialog message = dialog();
        assertEquals(string(R.string.message_title), title(message));
        // The notice has %1 replaced by 3, the number of seconds before the message closes itself.
        assertTrue(String.valueOf(shadowOf(message).getMessage()).endsWith(string(R.string.message_notice).replace("%1", "3")));
        // Three seconds on the main looper let the message's timer fire.
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        assertFalse(message.isShowing());
        controller.pause().resume();
        // After the timed close, a pause and resume show no new dialog, because the latest one is
        // still this message.
        assertSame(message, dialog());
    }

    @Test
    public void launchMessageLeftWithBackComesAgain() {
        start(true);
        AlertDialog message = dialog();
        // Cancel acts as the back button, and unlike the timed close it leaves the message to be
        // shown again on the next resume.
        message.cancel();
        idle();
        controller.pause().resume();
        assertNotSame(message, dialog());
        assertEquals(string(R.string.message_title), title(dialog()));
    }

    @Test
    public void helpTopicOpensFromTheListAndReturnsToIt() {
        start(true);
        AlertDialog topics = settings(4);
        assertEquals(string(R.string.help_title), title(topics));
        // The help list holds 13 topics.
        assertEquals(13, list(topics).getCount());
        pick(topics, 3);
        AlertDialog topic = dialog();
        // A topic dialog's view is a ScrollView whose first child is a LinearLayout of text rows.
        LinearLayout rows = (LinearLayout) ((ScrollView) shadowOf(topic).getView()).getChildAt(0);
        assertEquals(activity.getResources().getStringArray(R.array.HelpTopics)[3], ((TextView) rows.getChildAt(0)).getText());
        // Child 0 holds the topic name and child 2 holds the second string of that topic's
        // help_text array.
        assertEquals(activity.getResources().getStringArray(R.array.help_text_3)[1], ((TextView) rows.getChildAt(2)).getText());
        press(topic, DialogInterface.BUTTON_POSITIVE);
        // OK in a topic returns to the list as a fresh dialog, not the one shown first.
        assertEquals(13, list(dialog()).getCount());
        assertNotSame(topics, dialog());
    }

    @Test
    public void descriptionsOpenFromTheSummaryAndTheMenu() {
        start(true);
        click(R.id.EventButton);
        AlertDialog descriptions = dialog();
        assertEquals(string(R.string.descriptions_title), title(descriptions));
        // The descriptions list has 5 rows, and row 1 contains the desc_waxing_two text.
        assertEquals(5, list(descriptions).getCount());
        assertTrue(row(descriptions, 1).contains(string(R.string.desc_waxing_two)));
        // Row 0 of the settings list opens the same descriptions dialog.
        assertEquals(string(R.string.descriptions_title), title(settings(0)));
    }

    @Test
    public void adQuestionStoresTheAdTypeAndShowsTheMessage() {
        start(true);
        click(R.id.InitializeButton);
        AlertDialog question = dialog();
        assertEquals(string(R.string.ad_question_title), title(question));
        // The positive answer stores the personal ad type, shows a toast and then opens the launch
        // message.
        press(question, DialogInterface.BUTTON_POSITIVE);
        assertEquals(string(R.string.ad_type_personal), MoonUtils.getString(string(R.string.pref_ad_type)));
        assertEquals(string(R.string.ad_personal_saved), ShadowToast.getTextOfLatestToast());
        assertEquals(string(R.string.message_title), title(dialog()));
        click(R.id.InitializeButton);
        // The negative answer stores the non-personal ad type.
        press(dialog(), DialogInterface.BUTTON_NEGATIVE);
        assertEquals(string(R.string.ad_type_non_personal), MoonUtils.getString(string(R.string.pref_ad_type)));
        // Back stores nothing and still shows the message.
        MoonUtils.putString(string(R.string.pref_ad_type), "");
        click(R.id.InitializeButton);
        dialog().cancel();
        assertEquals("", MoonUtils.getString(string(R.string.pref_ad_type)));
        assertEquals(string(R.string.message_title), title(dialog()));
    }

    @Test
    public void flagsToggleAndApply() {
        start(true);
        // A new MoonDialogs with the activity as flags callback; four "1" values mark all four
        // rows.
        MoonDialogs dialogs = new MoonDialogs();
        dialogs.setFlagsCallback(activity);
        dialogs.showFlagsDialog(activity, "1", "1", "1", "1");
        AlertDialog flags = dialog();
        assertEquals(4, list(flags).getCount());
        // Picking a row only toggles its mark and redraws the list: row 0 loses the marker while
        // row 1 keeps it.
        pick(flags, 0);
        AlertDialog toggled = dialog();
        assertTrue(row(toggled, 0).startsWith(string(R.string.prefix_text)));
        assertTrue(row(toggled, 1).startsWith(marker()));
        press(toggled, DialogInterface.BUTTON_POSITIVE);
        // OK writes the flags: row 0 cleared gives pref_mode "0", and the untouched row behind
        // pref_frame stays "1".
        assertEquals("0", MoonUtils.getString(string(R.string.pref_mode)));
        assertEquals("1", MoonUtils.getString(string(R.string.pref_frame)));
        assertRestarted();
        start(true);
        // After the restart Page8Layout is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.Page8Layout).getVisibility());
    }

    @Test
    public void moonSizeIsMarkedAndApplied() {
        start(true);
        AlertDialog sizes = settings(5);
        assertEquals(string(R.string.moon_size_title), title(sizes));
        // Row 0 carries the marker before any pick.
        assertTrue(row(sizes, 0).startsWith(marker()));
        // Picking row 3 only moves the marker, and nothing is stored until OK.
        pick(sizes, 3);
        AlertDialog marked = dialog();
        assertTrue(row(marked, 3).startsWith(marker()));
        assertTrue(row(marked, 0).startsWith(string(R.string.prefix_text)));
        press(marked, DialogInterface.BUTTON_POSITIVE);
        // Row 3 stores 150, which the restarted activity applies as a moon image scale of 1.5.
        assertEquals(150, MoonUtils.getInt(string(R.string.pref_moon_size)));
        assertRestarted();
        start(true);
        assertEquals(1.5f, activity.findViewById(R.id.MoonImage).getScaleX(), 0.001f);
        assertNotNull(((ImageView) activity.findViewById(R.id.PhaseIcon)).getDrawable());
    }

    @Test
    public void unitChangesTheMoonAge() {
        start(true);
        AlertDialog units = settings(1);
        assertEquals(string(R.string.unit_title), title(units));
        // Row 1 of the unit list switches the moon age on PhaseTextOne to hours at once, with no
        // restart.
        pick(units, 1);
        assertTrue(text(R.id.PhaseTextOne).endsWith(" hours"));
        assertEquals(string(R.string.time_text) + "hours", ShadowToast.getTextOfLatestToast());
    }
}
