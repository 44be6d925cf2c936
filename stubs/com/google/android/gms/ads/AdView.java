// Stand-in for the ad SDK's banner view (the ad SDK is not served here and is not rebuilt).
package com.google.android.gms.ads;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A plain grey bar in place of a banner ad, saying which kind of ad it would show.
 */
public class AdView extends TextView {
    public AdView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setBackgroundColor(0xFFD0D0D0);
        setTextColor(0xFF202020);
        setPadding(0, 12, 0, 12);
    }

    /**
     * Only sets a label; the SDK's requests an ad.
     */
    public void loadAd(boolean personalised) {
        setText(personalised ? "Ad (personalised)" : "Ad (not personalised)");
    }

    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
        setText("");
    }
}
