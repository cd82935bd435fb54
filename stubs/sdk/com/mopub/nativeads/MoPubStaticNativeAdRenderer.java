package com.mopub.nativeads;

/**
 * Stand-in for MoPub's renderer of MoPub's own static native ads.
 * No ad service runs here, so it renders no ad.
 */
public class MoPubStaticNativeAdRenderer implements MoPubAdRenderer {
    public MoPubStaticNativeAdRenderer(ViewBinder viewBinder) {
    }
}
