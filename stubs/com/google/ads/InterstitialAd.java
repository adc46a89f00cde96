// A stand-in for the ad SDK (com.google.ads), which can't be had here: it loads and shows nothing.
package com.google.ads;

import android.app.Activity;

/** A full-screen ad; loading never calls back (no ad is ever received). */
public class InterstitialAd implements Ad {
    public InterstitialAd(Activity activity, String unitId) {
    }

    public void loadAd(AdRequest request) {
    }

    /**
     * Drops the listener, unlike the SDK.
     */
    public void setAdListener(AdListener listener) {
    }

    /** Shows the ad; here nothing. */
    public void show() {
    }
}
