package com.mopub.nativeads;

/**
 * Stand-in for MoPub's static native ad: the assets a custom event fills in and a renderer shows.
 */
public abstract class StaticNativeAd extends BaseNativeAd {
    private String title;
    private String text;
    private Double starRating;
    private String iconImageUrl;
    private String mainImageUrl;
    private String privacyInformationIconClickThroughUrl;
    private String callToAction;

    public final String getTitle() {
        return title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getText() {
        return text;
    }

    public final void setText(String text) {
        this.text = text;
    }

    public final Double getStarRating() {
        return starRating;
    }

    /**
     * Any value is kept here, unlike MoPub's StaticNativeAd, which ignores a star rating outside 0
     * to 5.
     */
    public final void setStarRating(Double starRating) {
        this.starRating = starRating;
    }

    public final String getIconImageUrl() {
        return iconImageUrl;
    }

    public final void setIconImageUrl(String iconImageUrl) {
        this.iconImageUrl = iconImageUrl;
    }

    public final String getMainImageUrl() {
        return mainImageUrl;
    }

    public final void setMainImageUrl(String mainImageUrl) {
        this.mainImageUrl = mainImageUrl;
    }

    public final String getPrivacyInformationIconClickThroughUrl() {
        return privacyInformationIconClickThroughUrl;
    }

    public final void setPrivacyInformationIconClickThroughUrl(String url) {
        this.privacyInformationIconClickThroughUrl = url;
    }

    public final String getCallToAction() {
        return callToAction;
    }

    public final void setCallToAction(String callToAction) {
        this.callToAction = callToAction;
    }
}
