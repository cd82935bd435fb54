package com.appnext.nativeads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for the Appnext SDK's native ad view: the view an ad is attached to when shown.
 */
public class NativeAdView extends FrameLayout {
    public NativeAdView(Context context) {
        super(context);
    }
}
