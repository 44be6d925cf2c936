package com.telbedor.moonphasechecker;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Buttons told apart by code: 0 descriptions closed (back to the day details, when opened from a
 * day), 1 show the day, 2 flags cancelled.
 */
final class DialogActionListener implements DialogInterface.OnClickListener {
    private final MoonDialogs dialogs;
    private final MoonDay day;
    private final int code;

    DialogActionListener(MoonDialogs dialogs, MoonDay day, int code) {
        this.dialogs = dialogs;
        this.day = day;
        this.code = code;
    }

    /**
     * The context is not kept; such a listener has no day.
     */
    DialogActionListener(MoonDialogs dialogs, Context context, int code) {
        this(dialogs, (MoonDay) null, code);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Without a day, code 0 only closes the dialog.
        if (code == 0 && day != null) {
            dialogs.showDayDetailsDialog(((Dialog) dialog).getContext(), day);
        } else if (code == 1) {
            // Code 1 needs a day; its calendar goes to the date callback.
            dialogs.dateCallback.onDateSelected(day.getDate().getCalendar());
        } else {
            dialog.dismiss();
        }
    }
}
