// A stand-in for the ad SDK (com.google.ads), which can't be had here: it loads and shows nothing.
package com.google.ads;

import android.app.Activity;
import android.view.View;

/** A banner: an empty view; loading never calls back (no ad is ever received). */
public class AdView extends View {
    public AdView(Activity activity, AdSize size, String unitId) {
        super(activity);
        // Hidden here, unlike the SDK's banner.
        setVisibility(GONE);
    }

    public void loadAd(AdRequest request) {
    }
}
