/*
 * Creates the seven weekday header views once, in Calendar order from SUNDAY to SATURDAY, and
 * returns those same views from getView. Items are the header texts. release drops the views and
 * notifies the grid, which then shows no headers.
 */
package ui;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * The seven weekday headers of the month grid, from Sunday.
 */
public final class MonthAdapter extends BaseAdapter {
    private final ArrayList<TextView> headers = new ArrayList<>();

    public MonthAdapter(Context context) {
        // getShortWeekdays is indexed by the Calendar constants, 1 for Sunday through 7 for
        // Saturday, with slot 0 empty, so the loop starts at SUNDAY.
        String[] names = DateFormatSymbols.getInstance().getShortWeekdays();
        for (int day = Calendar.SUNDAY; day <= Calendar.SATURDAY; day++) {
            TextView header = new TextView(context);
            header.setGravity(Gravity.CENTER);
            header.setText(names[day]);
            headers.add(header);
        }
    }

    @Override
    public int getCount() {
        return headers.size();
    }

    @Override
    public Object getItem(int position) {
        return headers.get(position).getText();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return headers.get(position);
    }

    public void release() {
        headers.clear();
        notifyDataSetChanged();
    }
}
