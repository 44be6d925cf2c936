/*
 * Stores a consent answer as 1 or 0 under one preference key and relays it to the listener given
 * to requestConsent; ads may be requested only while the stored value is 1.
 */
package com.telbedor.moonphasechecker;

import android.app.Activity;

import ui.OnConsentListener;

/**
 * Asks for consent to ads with the consent form, stores the answer and passes it on.
 */
final class ConsentManager implements callbacks.ActionListCallback {
    private static final String CONSENT_KEY = "pref_consent";
    private OnConsentListener listener;

    boolean canRequestAds() {
        return MoonUtils.getInt(CONSENT_KEY) == 1;
    }

    /**
     * Writing 0 matches a refusal, so canRequestAds turns false.
     */
    void reset() {
        MoonUtils.putInt(0, CONSENT_KEY);
    }

    void requestConsent(Activity activity, OnConsentListener listener) {
        this.listener = listener;
        MoonDialogs dialogs = new MoonDialogs();
        dialogs.setActionListCallback(this);
        dialogs.showActionListDialog(activity);
    }

    @Override
    public void onConsentChanged(boolean accepted) {
        MoonUtils.putInt(accepted ? 1 : 0, CONSENT_KEY);
        listener.onConsentChanged(accepted);
    }
}
