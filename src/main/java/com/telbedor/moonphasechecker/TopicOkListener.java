package com.telbedor.moonphasechecker;

import android.content.DialogInterface;

/**
 * OK on a help topic: a topic opened from the list goes back to the list.
 */
final class TopicOkListener implements DialogInterface.OnClickListener {
    private final MoonDialogs dialogs;
    private final boolean fromList;
    private final MainActivity activity;

    TopicOkListener(MoonDialogs dialogs, boolean fromList, MainActivity activity) {
        this.dialogs = dialogs;
        this.fromList = fromList;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A topic opened directly just closes.
        if (fromList) {
            // Reopening the list makes OK on a topic go back one level.
            dialogs.showTopicListDialog(activity);
        }
    }
}
