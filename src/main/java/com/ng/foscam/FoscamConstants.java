/*
 * Shared constants that classes get by implementing this interface, as BroadcastController and
 * MyApp do. It holds feature flags, ad and analytics keys, database names, intent extra keys,
 * sound setting values and camera movement codes.
 */
package com.ng.foscam;


public interface FoscamConstants {

    public static final boolean LIFECYCLE = false;

    public static final boolean Bugsense = false;

    public static final boolean ScreenshotMode = false;

    public static final String FlurryAnalyticsKey = "YOUR_FLURRY_API_KEY";

    public static final String Mopub_BannerKey = "YOUR_MOPUB_BANNER_AD_UNIT_ID";

    public static final String Mopub_Interstitial_Landscape_480x320_Key = "YOUR_MOPUB_INTERSTITIAL_LANDSCAPE_AD_UNIT_ID";
    public static final String Mopub_Interstitial_Portrait_320x480_Key = "YOUR_MOPUB_INTERSTITIAL_PORTRAIT_AD_UNIT_ID";

    public static final String Mopub_TabletInterstitial_Landscape_1024x768_Key = "YOUR_MOPUB_TABLET_INTERSTITIAL_LANDSCAPE_AD_UNIT_ID";
    public static final String Mopub_TabletInterstitial_Portrait_768x1024_Key = "YOUR_MOPUB_TABLET_INTERSTITIAL_PORTRAIT_AD_UNIT_ID";

    public static final String Mopub_TabletLeaderboard_728x90_Key = "YOUR_MOPUB_TABLET_LEADERBOARD_AD_UNIT_ID";

    public static final String Mopub_Native_Feed = "YOUR_MOPUB_NATIVE_AD_UNIT_ID";

    public static final String StartAppNativekey = "YOUR_STARTAPP_APP_ID";


    public static final String MY_DATABASE_NAME = "basefoscam";
    public static final String MY_DATABASE_TABLE = "activity_home";

    /**
     * Intent extra key under which BroadcastController returns the chosen CameraModel.
     */
    public static final String kCamBroadcastSelected = "kCamBroadcastSelected";
    public static final String kCamToEdit = "kCamToEdit";


    /**
     * The sound setting is stored as a one-letter flag, y or n.
     */
    public static final String SoundEnabled = "y";
    public static final String SoundDisabled = "n";


    /**
     * Codes 11 to 13 for the 0-, 4- and 8-way variants, kept apart from the movement codes 80 to
     * 88.
     */
    public static final int PTZ_0_WAY = 11;
    public static final int PTZ_4_WAY = 12;
    public static final int PTZ_8_WAY = 13;

    /**
     * Movement codes 80 to 88: four straight directions, four diagonals and a stop.
     */
    public static final int PTZ_UP = 80;
    public static final int PTZ_UP_LEFT = 81;
    public static final int PTZ_UP_RIGHT = 82;
    public static final int PTZ_DOWN = 83;
    public static final int PTZ_DOWN_LEFT = 84;
    public static final int PTZ_DOWN_RIGHT = 85;
    public static final int PTZ_LEFT = 86;
    public static final int PTZ_RIGHT = 87;
    public static final int PTZ_STOP = 88;

    public static final boolean D = false;

}
