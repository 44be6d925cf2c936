package com.telbedor.moonphasechecker;

import android.content.DialogInterface;

/**
 * Back on the message: the delayed message is not counted as read, the other sets up the ads.
 */
final class MessageCancelListener implements DialogInterface.OnCancelListener {
    private final MoonDialogs dialogs;
    private final boolean delayed;

    MessageCancelListener(MoonDialogs dialogs, boolean delayed) {
        this.dialogs = dialogs;
        this.delayed = delayed;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (delayed) {
            // Reports the delayed message as not read, unlike OK and the timeout.
            dialogs.messageCallback.incrementLaunchCount(false);
        } else {
            // Back on the other message still sets up the ads, as OK does.
            dialogs.messageCallback.setupAds();
        }
    }
}
