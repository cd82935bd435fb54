package com.mopub.nativeads;

/**
 * Stand-in for MoPub's renderer of Facebook native ads through MoPub.
 * No ad service runs here, so it renders no ad.
 */
public class FacebookAdRenderer implements MoPubAdRenderer {
    public FacebookAdRenderer(ViewBinder viewBinder) {
    }
}
