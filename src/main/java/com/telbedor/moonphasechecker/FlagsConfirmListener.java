/*
 * Holds the four flag values a flags dialog was built with and, on OK, passes them unchanged to
 * the flags callback.
 */
package com.telbedor.moonphasechecker;

import android.content.DialogInterface;

/**
 * OK on the flags dialog applies the four flags.
 */
final class FlagsConfirmListener implements DialogInterface.OnClickListener {
    private final MoonDialogs dialogs;
    private final String firstFlag;
    private final String secondFlag;
    private final String thirdFlag;
    private final String fourthFlag;

    FlagsConfirmListener(MoonDialogs dialogs, String firstFlag, String secondFlag, String thirdFlag, String fourthFlag) {
        this.dialogs = dialogs;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.thirdFlag = thirdFlag;
        this.fourthFlag = fourthFlag;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // applySettings receives them, in this order, as mode, frame, renewal and title text.
        dialogs.flagsCallback.applySettings(firstFlag, secondFlag, thirdFlag, fourthFlag);
    }
}
