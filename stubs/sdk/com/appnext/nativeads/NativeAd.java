package com.appnext.nativeads;

import android.view.View;

/**
 * Stand-in for the Appnext SDK's native ad: its texts and image addresses, the view it is shown
 * in, and its click and impression events. No ad service runs here: the fields hold what the
 * caller set.
 */
public class NativeAd {
    private String adTitle;
    private String adDescription;
    private String storeRating;
    private String iconURL;
    private String wideImageURL;
    private String ctaText;
    NativeAdListener listener;

    public String getAdTitle() {
        return adTitle;
    }

    public void setAdTitle(String adTitle) {
        this.adTitle = adTitle;
    }

    public String getAdDescription() {
        return adDescription;
    }

    public void setAdDescription(String adDescription) {
        this.adDescription = adDescription;
    }

    public String getStoreRating() {
        return storeRating;
    }

    public void setStoreRating(String storeRating) {
        this.storeRating = storeRating;
    }

    public String getIconURL() {
        return iconURL;
    }

    public void setIconURL(String iconURL) {
        this.iconURL = iconURL;
    }

    public String getWideImageURL() {
        return wideImageURL;
    }

    public void setWideImageURL(String wideImageURL) {
        this.wideImageURL = wideImageURL;
    }

    public String getCTAText() {
        return ctaText;
    }

    public void setCTAText(String ctaText) {
        this.ctaText = ctaText;
    }

    /**
     * The view the ad is shown in; nothing is drawn in it here.
     */
    public void setNativeAdView(NativeAdView nativeAdView) {
    }

    /**
     * Reports the impression of the ad now shown.
     */
    public void i() {
        if (listener != null) {
            listener.adImpression(this);
        }
    }

    public void registerClickableViews(View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdClicked(NativeAd.this);
                }
            }
        });
    }

    public void destroy() {
        listener = null;
    }
}
