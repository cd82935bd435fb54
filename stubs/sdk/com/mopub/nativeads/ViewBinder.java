package com.mopub.nativeads;

/**
 * Stand-in for MoPub's ViewBinder: the layout of an ad row and the ids of its views. No ad is
 * placed here, so nothing reads them.
 */
public class ViewBinder {

    public static class Builder {
        public Builder(int layoutId) {
        }

        public Builder mainImageId(int id) {
            return this;
        }

        public Builder titleId(int id) {
            return this;
        }

        public Builder privacyInformationIconImageId(int id) {
            return this;
        }

        public Builder callToActionId(int id) {
            return this;
        }

        public ViewBinder build() {
            return new ViewBinder();
        }
    }
}
