package com.telbedor.moonphasechecker;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

/**
 * The rows of the list dialogs, told apart by code: 0 unit, 1 settings menu, 2 consent form,
 * 3 help topic list, 4 hemisphere, 5 widget style. Each closes its dialog first.
 */
final class ListItemClickListener implements AdapterView.OnItemClickListener {
    private final MoonDialogs dialogs;
    private final int code;

    ListItemClickListener(MoonDialogs dialogs, int code) {
        this.dialogs = dialogs;
        this.code = code;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The order must match codes 0 to 5; a code outside it throws before any callback runs.
        AlertDialog[] lists = {dialogs.indexSelectionDialog, dialogs.settingsMenuDialog, dialogs.actionListDialog,
                dialogs.topicListDialog, dialogs.twoOptionDialog, dialogs.arraySelectionDialog};
        // Closed before the callback, so the callback may open another dialog.
        lists[code].dismiss();
        if (code == 0) {
            dialogs.indexSelectionCallback.onSpinnerSelected(position);
        } else if (code == 1) {
            dialogs.settingsMenuCallback.onMenuItemSelected(position);
        } else if (code == 2) {
            // Row 2 asks later: nothing is stored or reported.
            if (position == 0 || position == 1) {
                // Row 0 accepts, row 1 refuses.
                dialogs.actionListCallback.onConsentChanged(position == 0);
            }
        } else if (code == 3) {
            // The list's context must be the MainActivity.
            dialogs.showTopicDialog((MainActivity) parent.getContext(), position, true);
        } else if (code == 4) {
            if (position == 0) {
                dialogs.twoOptionCallback.setModeTextOn();
            } else {
                dialogs.twoOptionCallback.setModeTextOff();
            }
        } else {
            // Code 5: the row index is the widget style.
            dialogs.arraySelectionCallback.applyWidgetStyle(position);
        }
    }
}
