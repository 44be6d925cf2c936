// Stand-in for the ad SDK's MobileAds (the ad SDK is not served here and is not rebuilt).
package com.google.android.gms.ads;

import android.content.Context;

/**
 * Starts the ad SDK; this stand-in has nothing to start.
 */
public final class MobileAds {
    private MobileAds() {
    }

    /**
     * Does nothing; the SDK's starts its ad services.
     */
    public static void initialize(Context context) {
    }
}
