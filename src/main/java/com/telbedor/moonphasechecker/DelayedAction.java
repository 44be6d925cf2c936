package com.telbedor.moonphasechecker;

/**
 * Runs after the delay of a dialog. Code 1: the delayed message closes by itself, if it still
 * shows, and counts as read.
 */
final class DelayedAction implements Runnable {
    private final MoonDialogs dialogs;
    private final int code;

    DelayedAction(MoonDialogs dialogs, int code) {
        this.dialogs = dialogs;
        this.code = code;
    }

    @Override
    public void run() {
        // Only while it still shows, so a message already answered with OK or Back is not reported
        // again.
        if (code == 1 && dialogs.messageDialog != null && dialogs.messageDialog.isShowing()) {
            dialogs.messageDialog.dismiss();
            dialogs.messageCallback.incrementLaunchCount(true);
        }
    }
}
