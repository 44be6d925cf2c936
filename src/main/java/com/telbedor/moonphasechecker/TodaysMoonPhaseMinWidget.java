/*
 * Builds the small widget from TodaysMoonPhaseWidget's shared moonViews and show, with no phase
 * text, and pushes it to all instances of this provider.
 */
package com.telbedor.moonphasechecker;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;

import java.util.Calendar;

/**
 * Small home-screen widget: the image of today's moon only, in the chosen widget style.
 */
public final class TodaysMoonPhaseMinWidget extends AppWidgetProvider {
    @Override
    public void onUpdate(Context context, AppWidgetManager manager, int[] appWidgetIds) {
        // The given ids are not used; show looks up every instance of the provider again.
        updateWidgets(context);
    }

    public static void updateWidgets(Context context) {
        // Today comes from the device clock, and unit 0 is passed rather than the stored unit.
        MoonInfo info = new MoonInfo(MoonUtils.toJulianDay(Calendar.getInstance()), 0);
        TodaysMoonPhaseWidget.show(context, TodaysMoonPhaseMinWidget.class,
                TodaysMoonPhaseWidget.moonViews(context, R.layout.widget_min, info));
    }
}
