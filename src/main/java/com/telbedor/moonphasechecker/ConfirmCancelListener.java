/*
 * Reports a back-press on the ad-personalisation question as not enabled and cancelled, so the
 * callback can tell it from the Cancel button, which sends false and false.
 */
package com.telbedor.moonphasechecker;

import android.content.DialogInterface;

/**
 * Back on the ad-personalisation question: reported as cancelled.
 */
final class ConfirmCancelListener implements DialogInterface.OnCancelListener {
    private final MoonDialogs dialogs;

    ConfirmCancelListener(MoonDialogs dialogs) {
        this.dialogs = dialogs;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        dialogs.confirmCallback.onAdTypeSelected(false, true);
    }
}
