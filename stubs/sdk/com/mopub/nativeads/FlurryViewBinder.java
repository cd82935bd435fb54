package com.mopub.nativeads;

/**
 * Stand-in for MoPub's Flurry view binder, built on the static ad's ViewBinder. No ad is placed
 * here, so nothing reads it.
 */
public class FlurryViewBinder {

    public static class Builder {
        public Builder(ViewBinder staticViewBinder) {
        }

        public FlurryViewBinder build() {
            return new FlurryViewBinder();
        }
    }
}
