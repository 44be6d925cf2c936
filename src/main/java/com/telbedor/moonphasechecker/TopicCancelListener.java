package com.telbedor.moonphasechecker;

import android.content.DialogInterface;

/**
 * Back on a help topic: a topic opened from the list goes back to the list.
 */
final class TopicCancelListener implements DialogInterface.OnCancelListener {
    private final MoonDialogs dialogs;
    private final boolean fromList;
    private final MainActivity activity;

    TopicCancelListener(MoonDialogs dialogs, boolean fromList, MainActivity activity) {
        this.dialogs = dialogs;
        this.fromList = fromList;
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // A topic opened directly just closes.
        if (fromList) {
            // Reopening the list makes cancelling a topic go back one level.
            dialogs.showTopicListDialog(activity);
        }
    }
}
