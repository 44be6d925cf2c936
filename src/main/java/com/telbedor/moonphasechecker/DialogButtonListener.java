package com.telbedor.moonphasechecker;

import android.content.DialogInterface;

import java.util.Calendar;

/**
 * The buttons of the dialogs, told apart by code: 9 the date picker's Today, 4 and 3 OK and
 * Cancel of the ad-personalisation question. Every other code closes its dialog.
 */
final class DialogButtonListener implements DialogInterface.OnClickListener {
    private final MoonDialogs dialogs;
    private final int code;

    DialogButtonListener(MoonDialogs dialogs, int code) {
        this.dialogs = dialogs;
        this.code = code;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (code == 9) {
            // Today hands over the current moment, time of day included.
            dialogs.dateCallback.onDateSelected(Calendar.getInstance());
        } else if (code == 4) {
            // OK reports enabled and Cancel not; neither counts as cancelled.
            dialogs.confirmCallback.onAdTypeSelected(true, false);
        } else if (code == 3) {
            dialogs.confirmCallback.onAdTypeSelected(false, false);
        } else {
            dialog.dismiss();
        }
    }
}
