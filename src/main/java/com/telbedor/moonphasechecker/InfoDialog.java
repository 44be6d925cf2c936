package com.telbedor.moonphasechecker;

import android.content.Context;

/**
 * Opens the help topic list, or, for an InfoDialogCallback, the moon size options with the
 * current size marked.
 */
final class InfoDialog {
    InfoDialog(Context context, DialogCallback callback) {
        new MoonDialogs().showTopicListDialog(context);
    }

    InfoDialog(Context context, InfoDialogCallback callback) {
        MoonDialogs dialogs = new MoonDialogs();
        dialogs.setValueOptionsCallback(callback);
        // The current scale is passed so the dialog can mark it.
        dialogs.showValueOptionsDialog(context, ScaleSettings.getScale());
    }
}
