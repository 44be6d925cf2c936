package com.telbedor.moonphasechecker;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

/**
 * A row of the value options marks that row's MoonSizeArray value and shows the options again.
 */
final class ValueItemClickListener implements AdapterView.OnItemClickListener {
    private final MoonDialogs dialogs;
    private final Context context;

    ValueItemClickListener(MoonDialogs dialogs, Context context) {
        this.dialogs = dialogs;
        this.context = context;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The dialog is closed first, then built again with the row's value marked.
        dialogs.valueOptionsDialog.dismiss();
        // position indexes MoonSizeArray, so the rows must follow that array's order, and each
        // entry must parse as an int.
        dialogs.showValueOptionsDialog(context,
                Integer.parseInt(context.getResources().getStringArray(R.array.MoonSizeArray)[position]));
    }
}
