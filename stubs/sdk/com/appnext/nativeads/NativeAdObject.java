package com.appnext.nativeads;

import android.content.Context;

import com.appnext.core.AppnextError;

/**
 * Stand-in for the Appnext SDK's loadable native ad of one placement. No ad service runs here:
 * loadAd serves the ad whose fields were last handed to serve(), and reports NO_ADS when none was.
 */
public class NativeAdObject extends NativeAd {
    private static NativeAd served;

    public NativeAdObject(Context context, String placementID) {
    }

    public static void serve(NativeAd ad) {
        served = ad;
    }

    public String getTID() {
        return "";
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        NativeAd ad = served;
        if (ad == null) {
            listener.onError(this, new AppnextError(AppnextError.NO_ADS));
            return;
        }
        setAdTitle(ad.getAdTitle());
        setAdDescription(ad.getAdDescription());
        setStoreRating(ad.getStoreRating());
        setIconURL(ad.getIconURL());
        setWideImageURL(ad.getWideImageURL());
        setCTAText(ad.getCTAText());
        listener.onAdLoaded(this);
    }
}
