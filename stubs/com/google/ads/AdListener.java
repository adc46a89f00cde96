// A stand-in for the ad SDK (com.google.ads), which can't be had here: it loads and shows nothing.
package com.google.ads;

/** The callbacks of an ad: received, failed to receive, and b/c/d = the other three events. */
public interface AdListener {
    void onReceiveAd(Ad ad);

    void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode error);

    void b(Ad ad);

    void c(Ad ad);

    void d(Ad ad);
}
