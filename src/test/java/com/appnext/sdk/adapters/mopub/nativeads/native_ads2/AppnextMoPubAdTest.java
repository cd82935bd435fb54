/*
 * Checks how AppnextMoPubAd maps an Appnext ad onto MoPub's StaticNativeAd and how it forwards
 * events. Each test serves one ad, or none, through NativeAdObject and then calls load. load
 * records the callbacks' events in events and the MoPub listener's result in loaded or failure.
 * The tests cover the field mapping, rating parsing under a comma locale, the defaults for an
 * empty call to action and an unreadable rating, and error forwarding.
 */
package com.appnext.sdk.adapters.mopub.nativeads.native_ads2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.appnext.core.AppnextError;
import com.appnext.nativeads.NativeAd;
import com.appnext.nativeads.NativeAdObject;
import com.mopub.nativeads.BaseNativeAd;
import com.mopub.nativeads.CustomEventNative;
import com.mopub.nativeads.NativeErrorCode;
import com.mopub.nativeads.StaticNativeAd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AppnextMoPubAdTest {
    /**
     * Compared as a whole list, so both the order and the number of events matter.
     */
    private final List<String> events = new ArrayList<>();
    private BaseNativeAd loaded;
    private NativeErrorCode failure;

    @After
    public void serveNothing() {
        NativeAdObject.serve(null);
    }

    private static NativeAd ad(String rating, String cta) {
        NativeAd ad = new NativeAd();
        ad.setAdTitle("Camera app");
        ad.setAdDescription("Watch your cameras");
        ad.setStoreRating(rating);
        ad.setIconURL("http://127.0.0.1/icon.png");
        ad.setWideImageURL("http://127.0.0.1/wide.png");
        ad.setCTAText(cta);
        return ad;
    }

    /**
     * The callbacks go in under CALLBACKS_KEY, so AppnextMoPubAd uses them instead of its default;
     * onAdLoaded records the placement from the server extras, which shows the extras are passed
     * through.
     */
    private void load(String zone) {
        Map<String, String> serverExtras = new HashMap<>();
        serverExtras.put(AppnextMoPubAd.PLACEMENT_ID_KEY, zone);
        Map<String, Object> localExtras = new HashMap<>();
        localExtras.put(AppnextMoPubAd.CALLBACKS_KEY, new AppnextMopubCallbacks() {
            @Override
            public void onAdLoaded(NativeAd ad, Map<String, Object> local, Map<String, String> server) {
                events.add("loaded " + server.get(AppnextMoPubAd.PLACEMENT_ID_KEY));
            }

            @Override
            public void onAdClicked(NativeAd ad, Map<String, Object> local, Map<String, String> server) {
                events.add("clicked");
            }

            @Override
            public void onError(NativeAd ad, AppnextError error, Map<String, Object> local, Map<String, String> server) {
                events.add("error " + error.getErrorMessage());
            }

            @Override
            public void adImpression(NativeAd ad, Map<String, Object> local, Map<String, String> server) {
                events.add("impression");
            }
        });
        // The assertions read loaded and failure right after this call, so the tests rely on the
        // listener being called before loadNativeAd returns.
        new AppnextMoPubAd().loadNativeAd(RuntimeEnvironment.getApplication(), new CustomEventNative.CustomEventNativeListener() {
            @Override
            public void onNativeAdLoaded(BaseNativeAd nativeAd) {
                loaded = nativeAd;
            }

            @Override
            public void onNativeAdFailed(NativeErrorCode errorCode) {
                failure = errorCode;
            }
        }, localExtras, serverExtras);
    }

    @Test
    public void adWithAllFieldsMapsToMoPubAdAndReportsImpressionAndClick() {
        NativeAdObject.serve(ad("4.5", "Open"));
        load("42");
        StaticNativeAd ad = (StaticNativeAd) loaded;
        assertEquals("Camera app", ad.getTitle());
        assertEquals("Watch your cameras", ad.getText());
        assertEquals(4.5, ad.getStarRating(), 0.0);
        assertEquals("http://127.0.0.1/icon.png", ad.getIconImageUrl());
        assertEquals("http://127.0.0.1/wide.png", ad.getMainImageUrl());
        assertEquals("Open", ad.getCallToAction());
        // The placement "42" must appear with one digit on each side of it; the URL itself is the
        // assertion message, so a mismatch shows what was built.
        assertTrue(ad.getPrivacyInformationIconClickThroughUrl(),
                ad.getPrivacyInformationIconClickThroughUrl().matches("https://www\\.appnext\\.com/privacy_policy/index\\.html\\?z=[0-9]42[0-9]"));

        View view = new View(RuntimeEnvironment.getApplication());
        ad.prepare(view);
        view.performClick();
        // The impression must be reported after the load and before the click, and the click on
        // the prepared view must reach onAdClicked.
        assertEquals(List.of("loaded 42", "impression", "clicked"), events);
    }

    @Test
    public void ratingWithADotReadsTheSameWhereTheLocaleWritesAComma() {
        Locale before = Locale.getDefault();
        // A German locale writes 4.5 as "4,5", so this fails if the rating is parsed with the
        // default locale; finally restores the locale for later tests.
        Locale.setDefault(Locale.GERMANY);
        try {
            NativeAdObject.serve(ad("4.5", "Open"));
            load("42");
            assertEquals(4.5, ((StaticNativeAd) loaded).getStarRating(), 0.0);
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void noCallToActionGetsInstallAndUnparseableRatingLeavesNone() {
        // A rating that is not a number gives a null star rating instead of failing the load, and
        // an empty call to action becomes "Install".
        NativeAdObject.serve(ad("not rated", ""));
        load("7");
        StaticNativeAd ad = (StaticNativeAd) loaded;
        assertEquals("Install", ad.getCallToAction());
        assertNull(ad.getStarRating());
    }

    @Test
    public void loadErrorReachesListenerAsFailure() {
        // Nothing is served, so the callbacks get AppnextError.NO_ADS and the MoPub listener gets
        // NETWORK_NO_FILL, with no ad loaded.
        load("7");
        assertNull(loaded);
        assertEquals(NativeErrorCode.NETWORK_NO_FILL, failure);
        assertEquals(List.of("error " + AppnextError.NO_ADS), events);
    }
}
