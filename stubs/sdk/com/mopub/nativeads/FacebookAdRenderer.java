package com.mopub.nativeads;

/**
 * Stand-in for MoPub's renderer of Facebook native ads through MoPub.
 * No ad service runs here, so it renders no ad.
 */
public class FacebookAdRenderer implements MoPubAdRenderer {
    private final ViewBinder viewBinder;

    public FacebookAdRenderer(ViewBinder viewBinder) {
        this.viewBinder = viewBinder;
    }
}
