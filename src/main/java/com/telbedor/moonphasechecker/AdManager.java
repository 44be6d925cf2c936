/*
 * Drives one banner view through its lifecycle by numeric code and keeps the footer texts visible
 * only while no banner exists. Code 0 creates the view on first use, adds it to the banner layout
 * and loads it. Codes 1 to 3 act only while a view exists, and 3 tears the view down so the next 0
 * builds a fresh one.
 */
package com.telbedor.moonphasechecker;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

/**
 * The banner in the banner layout: codes 0 load, 1 resume, 2 pause, 3 destroy. The footer texts
 * hide while a banner shows.
 */
final class AdManager {
    private final Context context;
    private final LinearLayout bannerLayout;
    /**
     * Both text lists are merged once here, so one visibility switch covers them all.
     */
    private final ArrayList<TextView> texts = new ArrayList<>();
    private AdView adView;

    AdManager(Context context, Activity activity, LinearLayout bannerLayout, ArrayList<TextView> firstTexts,
            ArrayList<TextView> secondTexts) {
        this.context = context;
        this.bannerLayout = bannerLayout;
        texts.addAll(firstTexts);
        texts.addAll(secondTexts);
    }

    void update(Activity activity, int code) {
        if (code == 0) {
            // A second code 0 reloads the existing view instead of adding another to the layout.
            if (adView == null) {
                adView = new AdView(activity);
                bannerLayout.addView(adView);
            }
            String adType = MoonUtils.getString(context.getString(R.string.pref_ad_type));
            adView.loadAd(adType.equals(context.getString(R.string.ad_type_personal)));
            showTexts(View.GONE);
        } else if (adView != null && code == 1) {
            adView.resume();
        } else if (adView != null && code == 2) {
            adView.pause();
        } else if (adView != null && code == 3) {
            adView.destroy();
            // Removing the view and clearing the field make codes 1 to 3 no-ops until code 0 runs
            // again.
            bannerLayout.removeView(adView);
            adView = null;
            showTexts(View.VISIBLE);
        }
    }

    private void showTexts(int visibility) {
        for (TextView text : texts) {
            text.setVisibility(visibility);
        }
    }
}
