package com.appnext.nativeads;

import com.appnext.core.AppnextError;

/**
 * Stand-in for the Appnext SDK's native ad listener: the events of one ad.
 */
public interface NativeAdListener {
    void onAdLoaded(NativeAd ad);

    void onAdClicked(NativeAd ad);

    void onError(NativeAd ad, AppnextError error);

    void adImpression(NativeAd ad);
}
