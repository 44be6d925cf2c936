/*
 * Gives the tests shared steps: set UTC, start MainActivity through Robolectric, run the main
 * looper, and reach the latest AlertDialog with its title and list rows. pick, press and click
 * each run the looper afterward, so any dialog an action opens is ready for the next dialog()
 * call.
 */
package com.telbedor.moonphasechecker;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import java.util.TimeZone;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Starts MainActivity as the app does and works its dialogs as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    @Before
    public void useUtc() {
        // With the default zone fixed, the local dates in the tests do not depend on the host's
        // zone.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
    }

    // Starts the app; with consent given earlier, or on a first start.
    protected MainActivity start(boolean consented) {
        if (consented) {
            // The consent value is stored before setup, so the activity has it from its first
            // start.
            MoonUtils.putInt(1, "pref_consent");
        }
        // setup takes the activity through create, start and resume.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
        return activity;
    }

    protected static void idle() {
        // Runs the tasks queued on the main looper, such as dialogs the activity posts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static AlertDialog dialog() {
        idle();
        // The latest dialog may already be dismissed; tests check isShowing where that matters.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    protected static String title(AlertDialog dialog) {
        return String.valueOf(shadowOf(dialog).getTitle());
    }

    protected static ListView list(AlertDialog dialog) {
        return (ListView) shadowOf(dialog).getView();
    }

    protected static String row(AlertDialog dialog, int position) {
        return String.valueOf(list(dialog).getAdapter().getItem(position));
    }

    protected static void pick(AlertDialog dialog, int position) {
        // Clicks the row with no row view; the position doubles as the id.
        list(dialog).performItemClick(null, position, position);
        idle();
    }

    protected static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        idle();
    }

    protected void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    protected String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected String string(int id) {
        return activity.getString(id);
    }

    // Picks a date in the date picker that the date field opens.
    protected void pickDate(int year, int month, int day) {
        click(R.id.DateText);
        DatePickerDialog picker = (DatePickerDialog) dialog();
        // The month is zero-based, as in Calendar.
        picker.updateDate(year, month, day);
        press(picker, DialogInterface.BUTTON_POSITIVE);
    }

    // Opens row r of the settings menu.
    protected AlertDialog settings(int r) {
        click(R.id.SettingsButton);
        // The settings menu is the dialog the button opens; the returned dialog is the one its row
        // opens.
        pick(dialog(), r);
        return dialog();
    }
}
