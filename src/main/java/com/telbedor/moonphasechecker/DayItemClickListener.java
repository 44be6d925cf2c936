/*
 * Swaps the day details for a descriptions dialog, passing on the clicked row's text and the same
 * day, so the descriptions can lead back to that day.
 */
package com.telbedor.moonphasechecker;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;

/**
 * A row of the day details opens the descriptions at that row's text.
 */
final class DayItemClickListener implements AdapterView.OnItemClickListener {
    private final MoonDialogs dialogs;
    private final Context context;
    private final List<String> items;
    private final MoonDay day;

    DayItemClickListener(MoonDialogs dialogs, Context context, List<String> items, MoonDay day) {
        this.dialogs = dialogs;
        this.context = context;
        this.items = items;
        this.day = day;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the list the rows were built from; dismissing first keeps the two
        // dialogs from stacking.
        dialogs.dayDetailsDialog.dismiss();
        dialogs.showDescriptionsDialog(context, items.get(position), day);
    }
}
