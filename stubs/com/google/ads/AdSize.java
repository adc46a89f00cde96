// A stand-in for the ad SDK (com.google.ads), which can't be had here: it loads and shows nothing.
package com.google.ads;

/** The size of a banner. */
public class AdSize {
    /**
     * No width or height here, unlike the SDK's banner size.
     */
    public static final AdSize BANNER = new AdSize();
}
