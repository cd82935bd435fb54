/*
 * Wraps a loaded native ad from the ad SDK as a MoPub StaticNativeAd. The constructor copies the
 * title, text, rating, images, privacy link and call to action into the static fields. prepare
 * attaches a fresh NativeAdView and registers the host view for clicks. destroy releases the
 * wrapped ad.
 */
package com.appnext.sdk.adapters.mopub.nativeads.native_ads2;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;

import com.appnext.nativeads.NativeAd;
import com.appnext.nativeads.NativeAdView;
import com.mopub.nativeads.StaticNativeAd;

import java.text.NumberFormat;
import java.util.Locale;
import java.util.Random;

class AppnextMoPubCustomNativeAd extends StaticNativeAd {
    private String placementID;
    private NativeAd ad;

    @SuppressLint("LongLogTag")
    AppnextMoPubCustomNativeAd(NativeAd nad, String placementID) {

        this.ad = nad;

        this.placementID = placementID;
        setTitle(nad.getAdTitle());
        setText(nad.getAdDescription());
        // The rating comes with a dot, so it is parsed as US numbers whatever the device's locale.
        // Any failure, such as an unparseable rating, is only logged, so the ad still loads
        // without a star rating.
        try {
            setStarRating(NumberFormat.getInstance(Locale.US).parse(nad.getStoreRating()).doubleValue());
        } catch (Throwable e) {
            Log.d("AppnxtMoPubCustomNative", "Store Rating not");
        }

        setIconImageUrl(nad.getIconURL());
        setMainImageUrl(nad.getWideImageURL());

        AppnextMoPubAd appnextAd = new AppnextMoPubAd();
        int z1 = new Random().nextInt(10);
        int z2 = new Random().nextInt(10);

        // The z parameter is the zone ID with one random digit from 0 to 9 on each side; with z1 =
        // 3, zone ID X and z2 = 7, it ends in 3X7.
        setPrivacyInformationIconClickThroughUrl("https://www.appnext.com/privacy_policy/index.html?z=" + z1 + appnextAd.getZoneID() + z2);
        // A null or empty CTA text falls back to "Install".
        setCallToAction(nad.getCTAText() != null && nad.getCTAText().length() > 0 ? nad.getCTAText() : "Install");
    }


    @Override
    public void prepare(@NonNull View view) {
        try {
            NativeAdView adView = new NativeAdView(view.getContext());
            ad.setNativeAdView(adView);

            ad.i();
            ad.registerClickableViews(view);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void clear(@NonNull View view) {

    }

    @Override
    public void destroy() {
        // Clearing the reference makes a second destroy call a no-op.
        if (ad != null) {
            ad.destroy();
            ad = null;
        }
    }

}
