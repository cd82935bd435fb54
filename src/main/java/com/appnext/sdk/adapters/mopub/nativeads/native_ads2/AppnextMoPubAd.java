package com.appnext.sdk.adapters.mopub.nativeads.native_ads2;

import android.content.Context;

import com.appnext.core.AppnextError;
import com.appnext.nativeads.NativeAd;
import com.appnext.nativeads.NativeAdListener;
import com.mopub.nativeads.CustomEventNative;
import com.mopub.nativeads.NativeErrorCode;

import java.util.Map;

/**
 * MoPub custom native event for Appnext: MoPub loads it with the placement id in its server
 * extras, and gets back an AppnextMoPubCustomNativeAd. An AppnextMopubCallbacks in the local
 * extras under CALLBACKS_KEY hears the ad's events.
 */
public class AppnextMoPubAd extends CustomEventNative {
    public static final String PLACEMENT_ID_KEY = "AppnextPlacementId";
    public static final String CALLBACKS_KEY = "AppnextMopubCallbacks";

    /**
     * The placement of the last load; the ad reads it through a new instance of this class.
     */
    private static String zoneID = "";

    public String getZoneID() {
        return zoneID;
    }

    @Override
    protected void loadNativeAd(Context context, final CustomEventNativeListener listener,
                                final Map<String, Object> localExtras, final Map<String, String> serverExtras) {
        final String placementID = serverExtras.get(PLACEMENT_ID_KEY);
        if (placementID == null || placementID.length() == 0) {
            listener.onNativeAdFailed(NativeErrorCode.NATIVE_ADAPTER_CONFIGURATION_ERROR);
            return;
        }
        zoneID = placementID;
        Object given = localExtras.get(CALLBACKS_KEY);
        final AppnextMopubCallbacks callbacks = given instanceof AppnextMopubCallbacks ? (AppnextMopubCallbacks) given : new AppnextMopubCallbacks();

        AppnextMoPubNative ad = new AppnextMoPubNative(context, placementID);
        ad.setAdListener(new NativeAdListener() {
            @Override
            public void onAdLoaded(NativeAd nativeAd) {
                callbacks.onAdLoaded(nativeAd, localExtras, serverExtras);
                listener.onNativeAdLoaded(new AppnextMoPubCustomNativeAd(nativeAd, placementID));
            }

            @Override
            public void onAdClicked(NativeAd nativeAd) {
                callbacks.onAdClicked(nativeAd, localExtras, serverExtras);
            }

            @Override
            public void onError(NativeAd nativeAd, AppnextError error) {
                callbacks.onError(nativeAd, error, localExtras, serverExtras);
                listener.onNativeAdFailed(NativeErrorCode.NETWORK_NO_FILL);
            }

            @Override
            public void adImpression(NativeAd nativeAd) {
                callbacks.adImpression(nativeAd, localExtras, serverExtras);
            }
        });
        ad.loadAd();
    }
}
