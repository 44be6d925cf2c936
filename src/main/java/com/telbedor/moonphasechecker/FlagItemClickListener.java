/*
 * Flips one of four flag strings and reopens the flags dialog with the new values, leaving this
 * listener's own array untouched.
 */
package com.telbedor.moonphasechecker;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

/**
 * A row of the flags dialog switches its flag between "0" and "1" and shows the flags again.
 */
final class FlagItemClickListener implements AdapterView.OnItemClickListener {
    private final MoonDialogs dialogs;
    private final Context context;
    private final String[] flags;

    FlagItemClickListener(MoonDialogs dialogs, String firstFlag, Context context, String secondFlag, String thirdFlag,
            String fourthFlag) {
        this.dialogs = dialogs;
        this.context = context;
        this.flags = new String[] {firstFlag, secondFlag, thirdFlag, fourthFlag};
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Cloning keeps the stored flags unchanged. Any value other than "0" becomes "0"; position
        // 2 with flags 0,1,0,1 yields 0,1,1,1. A position outside 0 to 3 would throw.
        String[] next = flags.clone();
        next[position] = next[position].equals("0") ? "1" : "0";
        dialogs.flagsDialog.dismiss();
        dialogs.showFlagsDialog(context, next[0], next[1], next[2], next[3]);
    }
}
