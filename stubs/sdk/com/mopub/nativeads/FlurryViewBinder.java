package com.mopub.nativeads;

/**
 * Stand-in for MoPub's Flurry view binder: wraps the static ad's ViewBinder.
 */
public class FlurryViewBinder {
    public final ViewBinder staticViewBinder;

    private FlurryViewBinder(ViewBinder staticViewBinder) {
        this.staticViewBinder = staticViewBinder;
    }

    public static class Builder {
        private final ViewBinder staticViewBinder;

        public Builder(ViewBinder staticViewBinder) {
            this.staticViewBinder = staticViewBinder;
        }

        public FlurryViewBinder build() {
            return new FlurryViewBinder(staticViewBinder);
        }
    }
}
