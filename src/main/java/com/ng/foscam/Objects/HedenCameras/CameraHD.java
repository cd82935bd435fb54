/*
 * Builds the HTTP CGI and RTSP addresses for one camera family and sends them through the
 * inherited executeCameraCommand, then turns the camera's text replies into values the caller's
 * listener expects. The host comes from getIP and getIPAndPortHttp, and each address carries
 * cameraUsername and cameraPassword passed through encodeForUrl. Getters send a request, pull one
 * key out of the reply with parseVarValueForKey and convert it: flip and mirror become a 0–3 code,
 * panspeed is inverted against the speed maximum, and "close" infrared becomes "false". Setters
 * and movement commands only log the outcome, so callers get no result back.
 */
package com.ng.foscam.Objects.HedenCameras;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.ng.foscam.Class.OnCompletionListener;
import com.ng.foscam.Objects.CameraInterface;
import com.ng.foscam.Objects.CameraModel;

public class CameraHD extends CameraModel implements CameraInterface {

    /**
     * Tag for every Log.i call made in the callbacks below.
     */
    static final String TAG = "CameraHD";

    /**
     * Restores all state through CameraModel's Parcel constructor; CREATOR calls this, so the
     * field read order is the superclass's.
     */
    public CameraHD(Parcel in) {
        super(in);
    }

    public CameraHD() {
    }

    @Override
    public String getVideoWithSoundUrl() {
        return "rtsp://" + encodeForUrl(cameraUsername) + ":" + encodeForUrl(cameraPassword) + "@" + getIPAndPortRtsp() + "/1";
    }

    @Override
    public String getVideoWithoutSoundUrl() {
        // MJPEG stream over HTTP with no audio track; unlike the RTSP address, the credentials
        // travel as usr and pwd query parameters.
        return "http://" + getIPAndPortHttp() + "/cgi-bin/hi3510/mjpegstream.cgi?-chn=11&usr=" + encodeForUrl(cameraUsername) + "&pwd=" + encodeForUrl(cameraPassword);
    }

    @Override
    public String getUrlForSnapshot() {
        // Single JPEG frame, authenticated the same way as the MJPEG stream.
        return "http://" + getIPAndPortHttp() + "/tmpfs/snap.jpg?usr=" + encodeForUrl(cameraUsername) + "&pwd=" + encodeForUrl(cameraPassword);
    }

    @Override
    public String cameraDescriptionTitle() {
        return "Generic HD";
    }

    @Override
    public int getPtzNmberOfWay() {
        // Four directions, matching the four directional cases handled in sendMovement plus stop.
        return PTZ_4_WAY;
    }

    /**
     * Port to use for the request, change if the device is on the private network or public network.
     *
     * @return the port
     */
    public String getPortRtsp() {
        // The stored port string is returned unchanged, so an empty field makes getIPAndPortRtsp
        // end in a bare ":".
        return isOnPrivateLan ? cameraPortRtspPrivate : cameraPortRtspPublic;
    }

    /**
     * The ip address to connect to, select public IP or private IP, the port will be added automatically
     *
     * @return ip address and port
     */
    @Override
    public String getIPAndPortRtsp() {
        return getIP() + ":" + getPortRtsp();
    }

    public String getUrlForCommandMovementUp() {
        // All five movement addresses send the same fixed -step=0 and -speed=45 and differ only in
        // -act; the adjustable pan speed is stored separately through setmotorattr.
        return "http://" + getIPAndPortHttp() + "/cgi-bin/hi3510/ptzctrl.cgi?-step=0&-act=up&-speed=45&usr=" + encodeForUrl(cameraUsername) + "&pwd=" + encodeForUrl(cameraPassword);
    }

    public String getUrlForCommandMovementDown() {
        return "http://" + getIPAndPortHttp() + "/cgi-bin/hi3510/ptzctrl.cgi?-step=0&-act=down&-speed=45&usr=" + encodeForUrl(cameraUsername) + "&pwd=" + encodeForUrl(cameraPassword);
    }

    public String getUrlForCommandMovementLeft() {
        return "http://" + getIPAndPortHttp() + "/cgi-bin/hi3510/ptzctrl.cgi?-step=0&-act=left&-speed=45&usr=" + encodeForUrl(cameraUsername) + "&pwd=" + encodeForUrl(cameraPassword);
    }

    public String getUrlForCommandMovementRight() {
        return "http://" + getIPAndPortHttp() + "/cgi-bin/hi3510/ptzctrl.cgi?-step=0&-act=right&-speed=45&usr=" + encodeForUrl(cameraUsername) + "&pwd=" + encodeForUrl(cameraPassword);
    }
    public String getUrlForCommandMovementStop() {
        // Sent for PTZ_STOP, after a directional command, to halt the motor.
        return "http://" + getIPAndPortHttp() + "/cgi-bin/hi3510/ptzctrl.cgi?-step=0&-act=stop&-speed=45&usr=" + encodeForUrl(cameraUsername) + "&pwd=" + encodeForUrl(cameraPassword);
    }

    public String urlToGetImageParams() {
        // One getimageattr request serves the brightness, contrast and flip/mirror getters; each
        // parses its own key from the same reply.
        return "http://" + getIPAndPortHttp() + "/cgi-bin/hi3510/param.cgi?cmd=getimageattr&usr=" + encodeForUrl(cameraUsername) + "&pwd=" + encodeForUrl(cameraPassword);
    }

    public String urlToGetBrightness() {
        return urlToGetImageParams();
    }

    public String urlToSetBrightness(int brightness) {
        // The value is written as given; the 0–255 limits come only from the min and max getters
        // below.
        return "http://" + getIPAndPortHttp() + "/cgi-bin/hi3510/param.cgi?cmd=setimageattr&-brightness=" + brightness + "&usr=" + encodeForUrl(cameraUsername) + "&pwd=" + encodeForUrl(cameraPassword);
    }

    public String urlToGetContrast() {
        return urlToGetImageParams();
    }

    public String urlToSetContrast(int contrast) {
        return "http://" + getIPAndPortHttp() + "/cgi-bin/hi3510/param.cgi?cmd=setimageattr&-contrast=" + contrast + "&usr=" + encodeForUrl(cameraUsername) + "&pwd=" + encodeForUrl(cameraPassword);
    }

    public String urlToSetSaturation(int saturation) {
        return "http://" + getIPAndPortHttp() + "/cgi-bin/hi3510/param.cgi?cmd=setimageattr&-saturation=" + saturation + "&usr=" + encodeForUrl(cameraUsername) + "&pwd=" + encodeForUrl(cameraPassword);
    }

    public String urlToSetSharpness(int sharpness) {
        return "http://" + getIPAndPortHttp() + "/cgi-bin/hi3510/param.cgi?cmd=setimageattr&-sharpness=" + sharpness + "&usr=" + encodeForUrl(cameraUsername) + "&pwd=" + encodeForUrl(cameraPassword);
    }

    @Override
    public int getMaximumValueForBrightness() {
        // Brightness range is 0–255, with the minimum given by getMinimumValueForBrightness.
        return 255;
    }

    @Override
    public int getMaximumValueForContrast() {
        // Contrast range is 0–7, much narrower than brightness.
        return 7;
    }

    @Override
    public int getMinimumValueForBrightness() {
        return 0;
    }

    @Override
    public int getMinimumValueForContrast() {
        return 0;
    }

    @Override
    public int getMinimumValueForMovementSpeed() {
        return 0;
    }

    @Override
    public int getMaximumValueForMovementSpeed() {
        // The speed range 0–2 is in app terms; getCameraSpeed and setCameraSpeed invert it against
        // this maximum to get the camera's panspeed.
        return 2;
    }

    public String urlToGetFlipOrientation() {
        return urlToGetImageParams();
    }

    /**
     * @param flipUpsideDown  true: flip is set to on,  false: flip is set to off
     * @param mirorLeftRight true: mirror is set to on,  false: mirror is set to off
     * @return the url setting flip and mirror
     */
    public String urlToSetFlipOrientation(boolean flipUpsideDown, boolean mirorLeftRight) {

        // The four branches cover every pair of booleans, so the empty initial strings are always
        // replaced before the address is built.
        String mirror = "";
        String flip = "";
        if (!flipUpsideDown && !mirorLeftRight) {
            mirror = "off";
            flip = "off";
        } else if (flipUpsideDown && !mirorLeftRight) {
            mirror = "off";
            flip = "on";
        } else if (!flipUpsideDown && mirorLeftRight) {
            mirror = "on";
            flip = "off";
        } else if (flipUpsideDown && mirorLeftRight) {
            mirror = "on";
            flip = "on";
        }


        return "http://" + getIPAndPortHttp() + "/cgi-bin/hi3510/param.cgi?cmd=setimageattr&-mirror=" + mirror + "&-flip=" + flip + "&usr=" + encodeForUrl(cameraUsername) + "&pwd=" + encodeForUrl(cameraPassword);

    }

    public String urlToGetMovementSpeed() {
        // The getmotorattr reply carries the panspeed key that getCameraSpeed reads.
        return "http://" + getIPAndPortHttp() + "/cgi-bin/hi3510/param.cgi?cmd=getmotorattr&usr=" + encodeForUrl(cameraUsername) + "&pwd=" + encodeForUrl(cameraPassword);
    }

    public String urlToSetMovementSpeed(int speed) {
        // The speed is placed into the address as received; setCameraSpeed has already inverted
        // it.
        return "http://" + getIPAndPortHttp() + "/cgi-bin/hi3510/param.cgi?cmd=setmotorattr&-panspeed=" + speed + "&usr=" + encodeForUrl(cameraUsername) + "&pwd=" + encodeForUrl(cameraPassword);
    }

    public String urlToGetInfrared() {
        return "http://" + getIPAndPortHttp() + "/cgi-bin/hi3510/param.cgi?cmd=getinfrared&usr=" + encodeForUrl(cameraUsername) + "&pwd=" + encodeForUrl(cameraPassword);
    }

    public String urlToSetInfrared(boolean enable) {
        // False maps to "close" and true to "auto"; getCameraInfrared treats any reply other than
        // "close" as on, so "auto" reads back as true.
        String setTo = "close";
        if (enable) setTo = "auto";
        return "http://" + getIPAndPortHttp() + "/cgi-bin/hi3510/param.cgi?cmd=setinfrared&-infraredstat=" + setTo + "&usr=" + encodeForUrl(cameraUsername) + "&pwd=" + encodeForUrl(cameraPassword);
    }


    @Override
    public void sendMovement(int movement) {

        // Codes not matched by any case fall to default, and the empty string is still handed to
        // executeCameraCommand.
        String commandString = "";

        switch (movement) {
            case PTZ_LEFT:
                commandString = getUrlForCommandMovementLeft();
                break;
            case PTZ_RIGHT:
                commandString = getUrlForCommandMovementRight();
                break;
            case PTZ_UP:
                commandString = getUrlForCommandMovementUp();
                break;
            case PTZ_DOWN:
                commandString = getUrlForCommandMovementDown();
                break;
            case PTZ_STOP:
                commandString = getUrlForCommandMovementStop();
                break;
            default:
                break;
        }


        // The reply is only logged; nothing is reported back to the caller of sendMovement.
        executeCameraCommand(commandString, new OnCompletionListener() {
            @Override
            public void onSuccess(String result) {
                Log.i(TAG, "sendMovement:" + result);

            }

            @Override
            public void onError(String error) {
                Log.i(TAG, "sendMovement error:" + error);
            }
        });
    }



    @Override
    public void getCameraBrightness(int currentBrightness, final OnCompletionListener onCompletionListener) {

        executeCameraCommand(urlToGetBrightness(), new OnCompletionListener() {
            @Override
            public void onSuccess(String result) {
                Log.i(TAG, "getCameraBrightness:" + result);
                // The parsed "brightness" value goes to the caller as a string, with no conversion
                // or range check.
                onCompletionListener.onSuccess(parseVarValueForKey("brightness", result));

            }

            @Override
            public void onError(String error) {
                Log.i(TAG, "getCameraBrightness error:" + error);
                onCompletionListener.onError(error);
            }
        });

    }

    @Override
    public void setCameraBrightness(int value) {

        // Fire and forget: success and failure are both only logged.
        executeCameraCommand(urlToSetBrightness(value), new OnCompletionListener() {
            @Override
            public void onSuccess(String result) {
                Log.i(TAG, "setCameraBrightness:" + result);

            }

            @Override
            public void onError(String error) {
                Log.i(TAG, "setCameraBrightness error:" + error);
            }
        });

    }

    @Override
    public void getCameraContrast(int currentContrast, final OnCompletionListener onCompletionListener) {
        executeCameraCommand(urlToGetContrast(), new OnCompletionListener() {
            @Override
            public void onSuccess(String result) {
                Log.i(TAG, "getCameraContrast:" + result);
                // Reads "contrast" from the same getimageattr reply that the brightness getter
                // uses.
                onCompletionListener.onSuccess(parseVarValueForKey("contrast", result));

            }

            @Override
            public void onError(String error) {
                Log.i(TAG, "getCameraContrast error:" + error);
                onCompletionListener.onError(error);
            }

        });
    }

    @Override
    public void setCameraContrast(int sliderVal) {
        // The slider value is passed straight into -contrast; nothing clamps it to 0–7.
        executeCameraCommand(urlToSetContrast(sliderVal), new OnCompletionListener() {
            @Override
            public void onSuccess(String result) {
                Log.i(TAG, "setCameraContrast:" + result);
            }

            @Override
            public void onError(String error) {
                Log.i(TAG, "setCameraContrast error:" + error);
            }
        });
    }

    @Override
    public void getCameraFlipOrientation(boolean flipChecked, boolean mirrorChecked, final OnCompletionListener onCompletionListener) {

        executeCameraCommand(urlToGetFlipOrientation(), new OnCompletionListener() {
            @Override
            public void onSuccess(String result) {
                Log.i(TAG, "getCameraFlipOrientation:" + result);
                // Only the exact string "on" counts, and "on".equals tolerates a null result. For
                // example, flip "on" and mirror "off" give 1 + 0, sent as "1"; both "on" give "3".
                String flip = parseVarValueForKey("flip", result);
                String mirror = parseVarValueForKey("mirror", result);
                // As the other families answer: 0 = neither, 1 = flip, 2 = mirror, 3 = both
                onCompletionListener.onSuccess("" + (("on".equals(flip) ? 1 : 0) + ("on".equals(mirror) ? 2 : 0)));
            }

            @Override
            public void onError(String error) {
                Log.i(TAG, "getCameraFlipOrientation error:" + error);
                onCompletionListener.onError(error);
            }
        });

    }

    @Override
    public void setCameraFlipOrientation(boolean flipChecked, boolean mirrorChecked) {
        // Takes the same two booleans that urlToSetFlipOrientation turns into on/off values.
        executeCameraCommand(urlToSetFlipOrientation(flipChecked, mirrorChecked), new OnCompletionListener() {
            @Override
            public void onSuccess(String result) {
                Log.i(TAG, "setCameraFlipOrientation:" + result);
            }

            @Override
            public void onError(String error) {
                Log.i(TAG, "setCameraFlipOrientation error:" + error);
            }
        });
    }



    @Override
    public void getCameraSpeed(int currentSpeed, final OnCompletionListener onCompletionListener) {

        executeCameraCommand(urlToGetMovementSpeed(), new OnCompletionListener() {
            @Override
            public void onSuccess(String result) {
                Log.i(TAG, "getCameraSpeed:" + result);
                // For example, a panspeed of "0" becomes app speed 2 - 0 = 2. If the value is not
                // numeric, parseInt throws NumberFormatException out of onSuccess instead of
                // reaching onError.
                int speedInverted = Integer.parseInt(parseVarValueForKey("panspeed", result));
                int speed = getMaximumValueForMovementSpeed() - speedInverted;
                onCompletionListener.onSuccess("" + speed);

            }

            @Override
            public void onError(String error) {
                Log.i(TAG, "getCameraSpeed error:" + error);
                onCompletionListener.onError(error);
            }

        });

    }

    @Override
    public void setCameraSpeed(int value) {

        // Uses the same formula as getCameraSpeed, so reading back gives the original value. For
        // example, app speed 2 sends panspeed 0 and app speed 0 sends panspeed 2.
        int speedInverted = getMaximumValueForMovementSpeed() - value;
        executeCameraCommand(urlToSetMovementSpeed(speedInverted), new OnCompletionListener() {
            @Override
            public void onSuccess(String result) {
                Log.i(TAG, "setCameraSpeed:" + result);
            }

            @Override
            public void onError(String error) {
                Log.i(TAG, "setCameraSpeed error:" + error);
            }
        });

    }

    @Override
    public void getCameraInfrared(boolean enabled, final OnCompletionListener onCompletionListener) {
        executeCameraCommand(urlToGetInfrared(), new OnCompletionListener() {
            @Override
            public void onSuccess(String result) {
                Log.i(TAG, "getCameraInfrared:" + result);
                String infrared = parseVarValueForKey("infraredstat", result);
                // Only "close" maps to "false"; "auto" or any other state string maps to "true".
                if (infrared.equals("close")) {
                    onCompletionListener.onSuccess("false");
                } else {
                    onCompletionListener.onSuccess("true");
                }
            }

            @Override
            public void onError(String error) {
                Log.i(TAG, "getCameraInfrared error:" + error);
                onCompletionListener.onError(error);
            }
        });
    }

    @Override
    public void setCameraInfrared(boolean enable) {
        // The boolean is turned into "auto" or "close" by urlToSetInfrared; the reply is only
        // logged.
        executeCameraCommand(urlToSetInfrared(enable), new OnCompletionListener() {
            @Override
            public void onSuccess(String result) {
                Log.i(TAG, "setCameraInfrared:" + result);
            }

            @Override
            public void onError(String error) {
                Log.i(TAG, "setCameraInfrared error:" + error);
            }
        });
    }




    /**
     * Parcelable requires this creator to rebuild CameraHD from a Parcel through the Parcel
     * constructor, and to allocate typed arrays for newArray.
     */
    public static final Parcelable.Creator<CameraHD> CREATOR = new Parcelable.Creator<CameraHD>() {
        @Override
        public CameraHD createFromParcel(Parcel source) {
            return new CameraHD(source);
        }

        @Override
        public CameraHD[] newArray(int size) {
            return new CameraHD[size];
        }
    };
}
