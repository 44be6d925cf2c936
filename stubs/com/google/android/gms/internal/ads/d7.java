// Stand-in for the ad SDK's text-appearance helper (the ad SDK is not served here).
package com.google.android.gms.internal.ads;

import android.widget.TextView;

/**
 * Sets the platform's small (B), large (v) and medium (z) text appearance, API 23 and later.
 */
public final class d7 {
    private d7() {
    }

    public static void B(TextView view) {
        view.setTextAppearance(android.R.style.TextAppearance_Small);
    }

    public static void v(TextView view) {
        view.setTextAppearance(android.R.style.TextAppearance_Large);
    }

    public static void z(TextView view) {
        view.setTextAppearance(android.R.style.TextAppearance_Medium);
    }
}
