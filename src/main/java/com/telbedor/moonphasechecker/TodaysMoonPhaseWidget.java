/*
 * Computes today's MoonInfo from the device clock, fills a RemoteViews with the moon image and the
 * background color of the stored style, sets the phase name text, and pushes one RemoteViews to
 * every instance of the provider. moonViews and show are shared with TodaysMoonPhaseMinWidget,
 * whose layout takes no text.
 */
package com.telbedor.moonphasechecker;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.res.TypedArray;
import android.widget.RemoteViews;

import java.util.Calendar;

/**
 * Home-screen widget: today's moon and, unless pref_title is "0", its phase name, in the chosen
 * widget style.
 */
public final class TodaysMoonPhaseWidget extends AppWidgetProvider {
    @Override
    public void onUpdate(Context context, AppWidgetManager manager, int[] appWidgetIds) {
        // The ids are not used; show finds every instance of the provider by itself.
        updateWidgets(context);
    }

    public static void updateWidgets(Context context) {
        MoonInfo info = new MoonInfo(MoonUtils.toJulianDay(Calendar.getInstance()), 0);
        RemoteViews views = moonViews(context, R.layout.widget, info);
        // MoonUtils.getString falls back to "1" for this key, so the title shows until pref_title
        // is stored as "0".
        boolean withTitle = !MoonUtils.getString(context.getString(R.string.pref_title)).equals("0");
        views.setTextViewText(R.id.WidgetText, withTitle
                ? MoonHelper.getPhaseName(MoonHelper.getPhaseIndex(info.getCurrentPhase(), info.getPreviousPhase())) : "");
        show(context, TodaysMoonPhaseWidget.class, views);
    }

    // The widget layout with today's moon on the background of the pref_machine style.
    static RemoteViews moonViews(Context context, int layout, MoonInfo info) {
        RemoteViews views = new RemoteViews(context.getPackageName(), layout);
        // The image is chosen from the current phase's day together with its previous and next
        // phases, the same call PhaseList makes for each grid day.
        views.setImageViewResource(R.id.WidgetImage, MoonHelper.getMoonImage(info.getCurrentPhase().getJulianDay(),
                info.getCurrentPhase(), info.getPreviousPhase(), info.getNextPhase()));
        TypedArray colors = context.getResources().obtainTypedArray(R.array.WidgetColors);
        // pref_machine falls back to "0", which picks the first WidgetColors entry; style "1"
        // picks the second.
        int style = Integer.parseInt(MoonUtils.getString(context.getString(R.string.pref_machine)));
        views.setInt(R.id.WidgetLayout, "setBackgroundColor", colors.getColor(style, colors.getColor(0, 0)));
        // The TypedArray is recycled once its color has been read, as the platform requires.
        colors.recycle();
        return views;
    }

    static void show(Context context, Class<?> provider, RemoteViews views) {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        // All instances of the provider class get the same RemoteViews; with none placed, the id
        // array is empty.
        manager.updateAppWidget(manager.getAppWidgetIds(new ComponentName(context, provider)), views);
    }
}
