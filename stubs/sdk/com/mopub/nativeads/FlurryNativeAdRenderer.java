package com.mopub.nativeads;

/**
 * Stand-in for MoPub's renderer of Flurry native ads through MoPub.
 * No ad service runs here, so it renders no ad.
 */
public class FlurryNativeAdRenderer implements MoPubAdRenderer {
    private final FlurryViewBinder viewBinder;

    public FlurryNativeAdRenderer(FlurryViewBinder viewBinder) {
        this.viewBinder = viewBinder;
    }
}
