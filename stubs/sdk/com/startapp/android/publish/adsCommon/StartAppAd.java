package com.startapp.android.publish.adsCommon;

/**
 * Stand-in for the StartApp ad SDK: no splash ad is ever shown, so disabling it does nothing.
 */
public class StartAppAd {
    public static void disableSplash() {
    }
}
