package com.mopub.nativeads;

import android.content.Context;

import java.util.Map;

/**
 * Stand-in for MoPub's custom native event: the type MoPub loads for a third-party ad network,
 * asking it for one ad and listening for the result.
 */
public abstract class CustomEventNative {
    protected abstract void loadNativeAd(Context context, CustomEventNativeListener listener,
                                         Map<String, Object> localExtras, Map<String, String> serverExtras);

    public interface CustomEventNativeListener {
        void onNativeAdLoaded(BaseNativeAd nativeAd);

        void onNativeAdFailed(NativeErrorCode errorCode);
    }
}
