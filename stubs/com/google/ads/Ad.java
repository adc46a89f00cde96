// A stand-in for the ad SDK (com.google.ads), which can't be had here: it loads and shows nothing.
package com.google.ads;

/** An ad: what the listener's callbacks are given. */
public interface Ad {
}
