package com.telbedor.moonphasechecker;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.AbstractMap;
import java.util.Calendar;
import java.util.Map;

/**
 * A day of the month grid: its number, its moon and, on a phase day, the time of the phase. The
 * item pairs the day with its moon image.
 */
final class PhaseCellView extends LinearLayout {
    private final Map.Entry<MoonDay, Integer> item;

    PhaseCellView(Context context, MoonPhaseEvent event, int image, int imageSize, float scale) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // getItem of YearAdapter hands out this pair, not the cell.
        item = new AbstractMap.SimpleEntry<>(new MoonDay(event), image);
        TextView number = new TextView(context);
        number.setText(String.valueOf(event.getCalendar().get(Calendar.DAY_OF_MONTH)));
        addView(number);
        ImageView moon = new ImageView(context);
        MoonUtils.setScaledImage(moon, image, scale);
        // The moon is a square of imageSize pixels.
        addView(moon, new LayoutParams(imageSize, imageSize));
        // Every cell keeps a time row, so that the rows of the grid line up.
        TextView time = new TextView(context);
        // Days without a principal phase get an empty text, not a missing view.
        time.setText(event.getType() != PhaseType.defaultType ? MoonHelper.getTimeText(event) : "");
        addView(time);
    }

    Map.Entry<MoonDay, Integer> getItem() {
        return item;
    }

    void release() {
        // Child 1 is the moon, added second in the constructor; reordering the addView calls
        // breaks this cast.
        MoonUtils.releaseImage((ImageView) getChildAt(1));
    }
}
