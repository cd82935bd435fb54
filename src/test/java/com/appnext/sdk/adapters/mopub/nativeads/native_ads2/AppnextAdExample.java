/*
 * Prints, instead of checking, each field of the StaticNativeAd that AppnextMoPubAd returns, so a
 * reader can see where each Appnext field ends up in MoPub's ad; a failed load prints its error
 * code instead.
 */
package com.appnext.sdk.adapters.mopub.nativeads.native_ads2;

import com.appnext.nativeads.NativeAd;
import com.appnext.nativeads.NativeAdObject;
import com.mopub.nativeads.BaseNativeAd;
import com.mopub.nativeads.CustomEventNative;
import com.mopub.nativeads.NativeErrorCode;
import com.mopub.nativeads.StaticNativeAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The README's example: does MoPub's part, as no MoPub host runs here. The Appnext stand-in is
 * given one ad; AppnextMoPubAd is loaded with server extras and a listener, and the MoPub ad it
 * hands back is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class AppnextAdExample {

    @Test
    public void loadAndPrint() {
        NativeAd served = new NativeAd();
        served.setAdTitle("Night vision pro");
        served.setAdDescription("See your garden at night");
        served.setStoreRating("4.2");
        served.setIconURL("http://127.0.0.1/icon.png");
        served.setWideImageURL("http://127.0.0.1/wide.png");
        // Sets the ad that the next Appnext load gets; serve(null) at the end clears it, the same
        // reset AppnextMoPubAdTest runs after each of its tests.
        NativeAdObject.serve(served);

        Map<String, String> serverExtras = new HashMap<>();
        // Without this placement id, AppnextMoPubAd fails at once with
        // NATIVE_ADAPTER_CONFIGURATION_ERROR and loads nothing.
        serverExtras.put(AppnextMoPubAd.PLACEMENT_ID_KEY, "1234-zone");
        // The local extras are empty, so AppnextMoPubAd falls back to a plain
        // AppnextMopubCallbacks.
        new AppnextMoPubAd().loadNativeAd(RuntimeEnvironment.getApplication(), new CustomEventNative.CustomEventNativeListener() {
            @Override
            public void onNativeAdLoaded(BaseNativeAd nativeAd) {
                StaticNativeAd ad = (StaticNativeAd) nativeAd;
                System.out.println("title:          " + ad.getTitle());
                System.out.println("text:           " + ad.getText());
                System.out.println("star rating:    " + ad.getStarRating());
                System.out.println("icon image:     " + ad.getIconImageUrl());
                System.out.println("main image:     " + ad.getMainImageUrl());
                // Neither the privacy link nor the call to action is set on the served ad, so
                // these two lines show what the adapter fills in by itself.
                System.out.println("privacy link:   " + ad.getPrivacyInformationIconClickThroughUrl());
                System.out.println("call to action: " + ad.getCallToAction());
            }

            @Override
            public void onNativeAdFailed(NativeErrorCode errorCode) {
                System.out.println("failed: " + errorCode);
            }
        }, Collections.<String, Object>emptyMap(), serverExtras);
        NativeAdObject.serve(null);
    }
}
