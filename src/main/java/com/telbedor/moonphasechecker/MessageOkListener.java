package com.telbedor.moonphasechecker;

import android.content.DialogInterface;

/**
 * OK on the message: the delayed (launch) message counts the launch, the other sets up the ads.
 */
final class MessageOkListener implements DialogInterface.OnClickListener {
    private final MoonDialogs dialogs;
    private final boolean delayed;

    MessageOkListener(MoonDialogs dialogs, boolean delayed) {
        this.dialogs = dialogs;
        this.delayed = delayed;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (delayed) {
            // Same report as the timeout in DelayedAction.
            dialogs.messageCallback.incrementLaunchCount(true);
        } else {
            // Same as Back on this message.
            dialogs.messageCallback.setupAds();
        }
    }
}
