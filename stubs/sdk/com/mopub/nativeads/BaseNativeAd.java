package com.mopub.nativeads;

import android.view.View;

/**
 * Stand-in for MoPub's base native ad: what a custom event hands its listener once loaded.
 */
public abstract class BaseNativeAd {
    public abstract void prepare(View view);

    public abstract void clear(View view);

    public abstract void destroy();
}
