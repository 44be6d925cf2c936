/*
 * Handles one button of the value options: code 1 passes the value fixed at construction to the
 * dialogs' valueOptionsCallback, and any other code dismisses the dialog.
 */
package com.telbedor.moonphasechecker;

import android.content.DialogInterface;

/**
 * Buttons of the value options: code 1 applies the marked value, code 0 closes.
 */
final class ValueButtonListener implements DialogInterface.OnClickListener {
    private final MoonDialogs dialogs;
    private final int value;
    private final int code;

    ValueButtonListener(MoonDialogs dialogs, int value, int code) {
        this.dialogs = dialogs;
        this.value = value;
        this.code = code;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The which argument is ignored; each button has its own listener carrying its code.
        if (code == 1) {
            dialogs.valueOptionsCallback.applyUnitOption(value);
        } else {
            dialog.dismiss();
        }
    }
}
