/*
 * Builds one PhaseCellView per PhaseList event up front and returns those same views from getView,
 * never reusing convertView. Items are each cell's MoonDay and image pair. release frees the moon
 * images and empties the adapter, after which the grid shows nothing.
 */
package com.telbedor.moonphasechecker;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * The days of the month grid, a PhaseCellView each.
 */
final class YearAdapter extends BaseAdapter {
    private final ArrayList<PhaseCellView> cells = new ArrayList<>();

    YearAdapter(Context context, Activity activity, PhaseList list, float scale) {
        // Seven cells a row; the moon takes half of a cell's width.
        int imageSize = activity.getResources().getDisplayMetrics().widthPixels / 14;
        // PhaseList fills its events and images in step, so index i reads the matching pair.
        for (int i = 0; i < list.getEvents().size(); i++) {
            cells.add(new PhaseCellView(context, list.getEvents().get(i), list.getImages().get(i), imageSize, scale));
        }
    }

    @Override
    public int getCount() {
        return cells.size();
    }

    @Override
    public Object getItem(int position) {
        // The item is the cell's MoonDay and image pair, not the view.
        return cells.get(position).getItem();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return cells.get(position);
    }

    void release() {
        for (PhaseCellView cell : cells) {
            cell.release();
        }
        cells.clear();
        // Notifying after the clear makes the grid see a count of 0.
        notifyDataSetChanged();
    }
}
