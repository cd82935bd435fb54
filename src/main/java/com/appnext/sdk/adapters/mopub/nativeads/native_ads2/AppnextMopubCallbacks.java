/*
 * Empty hooks for the native ad's load, click, error and impression events, each given the ad and
 * the local and server extras maps, so a subclass overrides only the events it needs.
 */
package com.appnext.sdk.adapters.mopub.nativeads.native_ads2;

import com.appnext.core.AppnextError;
import com.appnext.nativeads.NativeAd;

import java.util.Map;

public class AppnextMopubCallbacks
{
    public void onAdLoaded(NativeAd ad, Map<String, Object> localExtras, Map<String, String> serverExtras) {};

    public void onAdClicked(NativeAd ad, Map<String, Object> localExtras, Map<String, String> serverExtras){};

    public void onError(NativeAd ad, AppnextError error, Map<String, Object> localExtras, Map<String, String> serverExtras){};

    public void adImpression(NativeAd ad, Map<String, Object> localExtras, Map<String, String> serverExtras){};
}
