package com.mopub.nativeads;

/**
 * Stand-in for MoPub's renderer of Flurry native ads through MoPub.
 * No ad service runs here, so it renders no ad.
 */
public class FlurryNativeAdRenderer implements MoPubAdRenderer {
    public FlurryNativeAdRenderer(FlurryViewBinder viewBinder) {
    }
}
