/*
 * Native ad object bound to a placement; its only change from the SDK base class is reporting the
 * fixed TID "310".
 */
package com.appnext.sdk.adapters.mopub.nativeads.native_ads2;

import android.content.Context;

import com.appnext.nativeads.NativeAdObject;

public class AppnextMoPubNative extends NativeAdObject {

    private static final String TID = "310";

    AppnextMoPubNative(Context context, String placementId) {
        super(context, placementId);
    }

    @Override
    public String getTID() {
        return TID;
    }
}
