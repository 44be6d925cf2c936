/*
 * Builds MainActivity through its full setup in Robolectric and prints a text dump of the main
 * screen to standard output. It writes one line per listed view, labelled by the view's resource
 * entry name, and adds the title of any dialog still showing. Nothing is asserted, so the test
 * passes whenever the activity starts.
 */
package com.telbedor.moonphasechecker;

import android.app.AlertDialog;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Starts the app in Robolectric and prints what its main screen shows (README: start command).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Only these views are dumped, in this order.
        int[] lines = {R.id.DateText, R.id.DayNumberText, R.id.PhaseTextOne, R.id.PhaseTextTwo, R.id.PhaseTextThree,
            R.id.SummaryText, R.id.NewMoonText, R.id.NewMoonDayText, R.id.New17hrText, R.id.NextNewMoonText,
            R.id.NextNewMoonDayText, R.id.Next17hrText};
        StringBuilder screen = new StringBuilder("Main screen:\n");
        for (int id : lines) {
            screen.append("  ").append(activity.getResources().getResourceEntryName(id)).append(": ")
                    .append(((TextView) activity.findViewById(id)).getText()).append('\n');
        }
        // The latest dialog is null when none was shown and may already be closed, so both are
        // checked.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog != null && dialog.isShowing()) {
            // The title is read through the dialog's Robolectric shadow.
            screen.append("Open dialog: ").append(((ShadowAlertDialog) org.robolectric.shadow.api.Shadow.extract(dialog)).getTitle()).append('\n');
        }
        System.out.print(screen);
    }
}
