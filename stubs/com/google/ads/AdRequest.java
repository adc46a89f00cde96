// A stand-in for the ad SDK (com.google.ads), which can't be had here: it loads and shows nothing.
package com.google.ads;

/** A request to load an ad. */
public class AdRequest {
    /**
     * No constants here, unlike the SDK's error codes.
     */
    public enum ErrorCode { }
}
