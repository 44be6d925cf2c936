package com.telbedor.moonphasechecker;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * Hands the date picked in the date picker to the date callback.
 */
final class DateSetListener implements DatePickerDialog.OnDateSetListener {
    private final MoonDialogs dialogs;

    DateSetListener(MoonDialogs dialogs) {
        this.dialogs = dialogs;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        Calendar picked = Calendar.getInstance();
        // Only year, month and day change, so the time of day stays the current one; the picker's
        // month is 0-based like Calendar's.
        picked.set(year, month, dayOfMonth);
        dialogs.dateCallback.onDateSelected(picked);
    }
}
