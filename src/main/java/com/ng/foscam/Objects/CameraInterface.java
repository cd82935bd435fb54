package com.ng.foscam.Objects;

import com.ng.foscam.Class.OnCompletionListener;

/**
 * Contract every camera model fulfils; CameraModel gives do-nothing, zero or null defaults that
 * model classes override.
 */
public interface CameraInterface {
    void sendMovement(int direction);

    /**
     * Getters report through the listener instead of a return value, so callers must wait for the
     * callback to get the result.
     */
    void getCameraBrightness(final int currentValue, final OnCompletionListener onCompletionListener);
    void setCameraBrightness(int value);

    void getCameraContrast(final int currentValue, final OnCompletionListener onCompletionListener);
    void setCameraContrast(int value);

    void getCameraFlipOrientation(boolean flip, boolean mirror, final OnCompletionListener onCompletionListener);
    void setCameraFlipOrientation(boolean flip, boolean mirror);

    void getCameraSpeed(final int currentValue, final OnCompletionListener onCompletionListener);
    void setCameraSpeed(int value);

    void getCameraLedStatus(final int currentValue, final OnCompletionListener onCompletionListener);
    void setCameraLedStatus(boolean isLedOn);

    void getCameraInfrared(final boolean isOn, final OnCompletionListener onCompletionListener);
    void setCameraInfrared(boolean isOn);

    void getCameraAlarmMotion(final boolean isOn, final OnCompletionListener onCompletionListener);
    void setCameraAlarmMotion(boolean isOn);

    void getCameraAlarmMail(final boolean isOn, final OnCompletionListener onCompletionListener);
    void setCameraAlarmMail(boolean isOn);

    String cameraDescriptionTitle();
    /**
     * The base class returns 0; each model class returns its own value.
     */
    int getPtzNmberOfWay(); // must get the kind of ptz movement supported
    String getIPAndPortRtsp(); // must get rtsp string

    String getVideoWithSoundUrl(); // must get url string to http
    String getVideoWithoutSoundUrl(); // must get url string to http
    String getUrlForSnapshot(); // must get url to download snapshot

    /**
     * Range for the matching setter; the base class returns 0 for both ends.
     */
    int getMaximumValueForBrightness(); // must get maximum value for brightness
    int getMinimumValueForBrightness(); // must get minimum value for brightness

    int getMaximumValueForContrast(); // must get maximum value for contrast
    int getMinimumValueForContrast(); // must get minimum value for contrast

    int getMinimumValueForMovementSpeed(); // must get mimimum value for movement speed
    int getMaximumValueForMovementSpeed(); // must get maximum  value for movement speed

}
