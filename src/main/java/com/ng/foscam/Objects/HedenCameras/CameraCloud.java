/*
 * Builds HTTP request URLs for a camera that takes its login as query parameters. Those URLs go
 * through the inherited executeCameraCommand to drive pan/tilt moves, image settings, the LED,
 * infrared and the alarm switches. Each setting pairs a urlTo... builder with a get/set method.
 * Getters fetch a parameter page, pick one key with parseVarValueForKey and hand the text to the
 * caller's OnCompletionListener; setters send the request and only log the reply. Several getters
 * share one page, and movement speed is mirrored across its 1–10 range both when read and when
 * written.
 */
package com.ng.foscam.Objects.HedenCameras;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.ng.foscam.Class.OnCompletionListener;
import com.ng.foscam.Objects.CameraInterface;
import com.ng.foscam.Objects.CameraModel;

/**
 * Every request URL is built at call time from getIPAndPortHttp, cameraUsername and cameraPassword
 * inherited from CameraModel. Nothing is cached, so a changed address or password shows up in the
 * next URL built.
 */
public class CameraCloud extends CameraModel implements CameraInterface{

    /**
     * Single log tag used by every callback below, so all replies and errors from this camera type
     * can be filtered under one name.
     */
    static final String TAG = "CameraCloud";

    /**
     * Used by CREATOR to rebuild an instance. All field restoring is done by the CameraModel
     * Parcel constructor, so the read order defined there governs this path.
     */
    public CameraCloud (Parcel in) {
        super(in);
    }

    /**
     * Builds an instance in code without a Parcel; no fields are set here.
     */
    public CameraCloud() {}

    /**
     * Stream path videostream.asf, the only difference from the soundless URL below. Both
     * credentials pass through encodeForUrl before being appended as loginuse and loginpas.
     */
    @Override
    public String getVideoWithSoundUrl() {
        return "http://" + getIPAndPortHttp() + "/videostream.asf?loginuse="+encodeForUrl(cameraUsername)+"&loginpas="+encodeForUrl(cameraPassword);
    }

    /**
     * Same host and login parameters as the sound stream, differing only in the path
     * videostream.cgi.
     */
    @Override
    public String getVideoWithoutSoundUrl() {
        return "http://" + getIPAndPortHttp() +"/videostream.cgi?loginuse="+encodeForUrl(cameraUsername)+"&loginpas="+encodeForUrl(cameraPassword);
    }

    /**
     * Single-image URL, built fresh on each call like the stream URLs.
     */
    @Override
    public String getUrlForSnapshot() {
        return "http://" + getIPAndPortHttp() + "/snapshot.cgi?loginuse=" + encodeForUrl(cameraUsername) + "&loginpas=" + encodeForUrl(cameraPassword);
    }

    /**
     * Fixed label for this camera type, independent of any instance state.
     */
    @Override
    public String cameraDescriptionTitle() {
        return "Generic Cloud";
    }

    /**
     * Reports eight-way pan/tilt, matching the eight direction builders that sendMovement switches
     * over, plus stop.
     */
    @Override
    public int getPtzNmberOfWay() {
        return PTZ_8_WAY;
    }


    /**
     * The movement builders differ only in the command number sent to decoder_control.cgi, and all
     * use onestep=0. Retargeting a direction means changing only its command value.
     */
    public String getUrlForCommandMovementUp(){
        return "http://" + getIPAndPortHttp()  + "/decoder_control.cgi?command=0&onestep=0&loginuse="+encodeForUrl(cameraUsername)+"&loginpas="+encodeForUrl(cameraPassword);
    }
    public String getUrlForCommandMovementUpRight(){
        return "http://" + getIPAndPortHttp() + "/decoder_control.cgi?command=91&onestep=0&loginuse="+encodeForUrl(cameraUsername)+"&loginpas="+encodeForUrl(cameraPassword);
    }
    public String getUrlForCommandMovementUpLeft(){
        return "http://" + getIPAndPortHttp()  + "/decoder_control.cgi?command=90&onestep=0&loginuse="+encodeForUrl(cameraUsername)+"&loginpas="+encodeForUrl(cameraPassword);
    }
    public String getUrlForCommandMovementDown(){
        return  "http://" + getIPAndPortHttp() + "/decoder_control.cgi?command=2&onestep=0&loginuse="+encodeForUrl(cameraUsername)+"&loginpas="+encodeForUrl(cameraPassword);
    }
    public String getUrlForCommandMovementDownRight(){
        return "http://" + getIPAndPortHttp() + "/decoder_control.cgi?command=93&onestep=0&loginuse="+encodeForUrl(cameraUsername)+"&loginpas="+encodeForUrl(cameraPassword);
    }
    public String getUrlForCommandMovementDownLeft(){
        return "http://" + getIPAndPortHttp()  + "/decoder_control.cgi?command=92&onestep=0&loginuse="+encodeForUrl(cameraUsername)+"&loginpas="+encodeForUrl(cameraPassword);
    }
    public String getUrlForCommandMovementLeft(){
        return "http://" + getIPAndPortHttp()  + "/decoder_control.cgi?command=4&onestep=0&loginuse="+encodeForUrl(cameraUsername)+"&loginpas="+encodeForUrl(cameraPassword);
    }
    public String getUrlForCommandMovementRight(){
        return "http://" + getIPAndPortHttp()  + "/decoder_control.cgi?command=6&onestep=0&loginuse="+encodeForUrl(cameraUsername)+"&loginpas="+encodeForUrl(cameraPassword);
    }
    /**
     * Stop uses the same endpoint with its own command number, so ending a move is one more
     * decoder_control.cgi request.
     */
    public String getUrlForCommandMovementStop(){
        return "http://" + getIPAndPortHttp()  + "/decoder_control.cgi?command=1&onestep=0&loginuse="+encodeForUrl(cameraUsername)+"&loginpas="+encodeForUrl(cameraPassword);
    }

    /**
     * Shared query for image settings. urlToGetBrightness, urlToGetContrast,
     * urlToGetFlipOrientation and urlToGetInfrared all return this URL, and their callers tell the
     * values apart only by the key they parse from the reply.
     */
    public String urlToGetImageParams() {
        return "http://" + getIPAndPortHttp()  + "/get_camera_params.cgi?loginuse="+encodeForUrl(cameraUsername)+"&loginpas="+encodeForUrl(cameraPassword);
    }

    public String urlToGetBrightness() {
        return urlToGetImageParams();
    }

    /**
     * Brightness goes to camera_control.cgi as param=1, with the value appended unchecked. Keeping
     * it within the 1 to 255 bounds reported below is up to the caller.
     */
    public String urlToSetBrightness(int valueToSet) {
        return "http://" + getIPAndPortHttp()  + "/camera_control.cgi?param=1&value="+valueToSet+"&loginuse="+encodeForUrl(cameraUsername)+"&loginpas="+encodeForUrl(cameraPassword);
    }

    public String urlToGetContrast() {
        return urlToGetImageParams();
    }
    /**
     * Uses the same control endpoint as brightness but param=2, and the value is likewise appended
     * without clamping.
     */
    public String urlToSetContrast(int valueToSet) {
        return "http://" + getIPAndPortHttp()  + "/camera_control.cgi?param=2&value="+valueToSet+"&loginuse="+encodeForUrl(cameraUsername)+"&loginpas="+encodeForUrl(cameraPassword);
    }

    /**
     * Upper bound of the brightness range; with the minimum of 1 the slider spans 255 steps. The
     * contrast bounds are identical.
     */
    @Override
    public int getMaximumValueForBrightness() {
        return 255;
    }
    @Override
    public int getMaximumValueForContrast() {
        return 255;
    }

    @Override
    public int getMinimumValueForBrightness() {
         return 1;
    }
    @Override
    public int getMinimumValueForContrast() {
       return 1;
    }

    public String urlToGetFlipOrientation() {
        return urlToGetImageParams();
    }

    /**
     * The if/else chain covers all four combinations of the two booleans, so exactly one branch
     * assigns value. For example, flip=true and mirror=true fall through to the last branch and
     * send value=3.
     */
    public String urlToSetFlipOrientation(boolean flip, boolean mirror) {
        //0=Default;1=Flip;2=Mirror;3=Mirror+Flip
        int value = 0;
        if (!flip && !mirror) {
            value = 0;
        } else if (flip && !mirror) {
            value = 1;
        } else if (!flip && mirror) {
            value = 2;
        } else if (flip && mirror){
            value = 3;
        }
        return "http://" + getIPAndPortHttp()  + "/camera_control.cgi?param=5&value=" + value + "&loginuse="+encodeForUrl(cameraUsername)+"&loginpas="+ encodeForUrl(cameraPassword);
    }

    /**
     * Speed is read from get_misc.cgi, the same URL urlToGetLedStatus builds, so both settings
     * come from one page.
     */
    public String urlToGetMovementSpeed() {
        return "http://" + getIPAndPortHttp()  + "/get_misc.cgi?loginuse="+encodeForUrl(cameraUsername)+"&loginpas="+encodeForUrl(cameraPassword);
    }
    /**
     * Writes ptz_patrol_rate as given. setCameraSpeed inverts the value before calling this, so
     * calling it directly skips that inversion.
     */
    public String urlToSetMovementSpeed(int valueToSet) {
        return "http://" + getIPAndPortHttp()  + "/set_misc.cgi?ptz_patrol_rate="+valueToSet+"&loginuse="+encodeForUrl(cameraUsername)+"&loginpas="+encodeForUrl(cameraPassword);
    }

    /**
     * The bounds 1 and 10 also drive the max + min - x inversion in getCameraSpeed and
     * setCameraSpeed, so changing either bound shifts every mapped value.
     */
    @Override
    public int getMinimumValueForMovementSpeed() {
        return 1;
    }
    @Override
    public int getMaximumValueForMovementSpeed() {
        return 10;
    }

    public String urlToGetLedStatus() {
        return "http://" + getIPAndPortHttp()  + "/get_misc.cgi?loginuse="+encodeForUrl(cameraUsername)+"&loginpas="+encodeForUrl(cameraPassword);
    }

    /**
     * Enabled sends led_mode=1 and disabled sends led_mode=2. The getter returns the raw led_mode
     * text, so callers must read that same pair of codes.
     */
    public String urlToSetLedStatus(boolean enabled) {
        String value = "2";
        if (enabled) {
            value = "1";
        }
        return "http://" + getIPAndPortHttp()  + "/set_misc.cgi?led_mode="+value+"&loginuse="+encodeForUrl(cameraUsername)+"&loginpas="+encodeForUrl(cameraPassword);
    }

    public String urlToGetInfrared() {
        return urlToGetImageParams();
    }
    /**
     * Sends value=1 for on and value=0 for off to param=14. Reading it back uses the ircut key of
     * the image-params page.
     */
    public String urlToSetInfrared(boolean enabled) {
        String value = "0";
        if (enabled) {
            value = "1";
        }
        return "http://" + getIPAndPortHttp() + "/camera_control.cgi?param=14&value="+value+"&loginuse="+encodeForUrl(cameraUsername)+"&loginpas="+encodeForUrl(cameraPassword);
    }

    /**
     * Motion and mail alarm state both come from get_params.cgi; each getter picks its own key
     * from the reply.
     */
    public String urlToGetAlarmMotion() {
        return "http://" + getIPAndPortHttp()  + "/get_params.cgi?loginuse="+encodeForUrl(cameraUsername)+"&loginpas=" + encodeForUrl(cameraPassword);
    }
    /**
     * Writes motion_armed through set_alarm.cgi, while getCameraAlarmMotion reads
     * alarm_motion_armed, so the read and write keys have different names.
     */
    public String urlToSetAlarmMotion(boolean enabled) {
        int value = 0;
        if (enabled) {
            value = 1;
        }
        return "http://" + getIPAndPortHttp() + "/set_alarm.cgi?motion_armed="+value+"&loginuse="+encodeForUrl(cameraUsername)+"&loginpas=" +encodeForUrl(cameraPassword);
    }

    public String urlToGetAlarmMail() {
        return "http://" + getIPAndPortHttp()  + "/get_params.cgi?loginuse="+encodeForUrl(cameraUsername)+"&loginpas="+encodeForUrl(cameraPassword);

    }
    /**
     * Mail alarm flag on set_alarm.cgi, 1 when enabled and 0 otherwise; it is read back via the
     * mail key.
     */
    public String urlToSetAlarmMail(boolean enabled) {
        int value = 0;
        if (enabled) {
            value = 1;
        }
        return "http://" + getIPAndPortHttp() + "/set_alarm.cgi?mail="+value+"&loginuse="+encodeForUrl(cameraUsername)+"&loginpas=" + encodeForUrl(cameraPassword);
    }

    //MOVEMENT
    @Override
    public void sendMovement(int direction){
        // Stays empty when direction matches no case, and that empty string is still passed to
        // executeCameraCommand.
        String cmdUrl = "";
        switch (direction) {
            case PTZ_UP:
                cmdUrl = getUrlForCommandMovementUp();
                break;
            case PTZ_UP_LEFT:
                cmdUrl = getUrlForCommandMovementUpLeft();
                break;
            case PTZ_UP_RIGHT:
                cmdUrl = getUrlForCommandMovementUpRight();
                break;
            case PTZ_DOWN:
                cmdUrl = getUrlForCommandMovementDown();
                break;
            case PTZ_DOWN_LEFT:
                cmdUrl = getUrlForCommandMovementDownLeft();
                break;
            case PTZ_DOWN_RIGHT:
                cmdUrl = getUrlForCommandMovementDownRight();
                break;
            case PTZ_LEFT:
                cmdUrl = getUrlForCommandMovementLeft();
                break;
            case PTZ_RIGHT:
                cmdUrl = getUrlForCommandMovementRight();
                break;
            case PTZ_STOP:
                cmdUrl = getUrlForCommandMovementStop();
                break;
        }
        // The reply is only logged; nothing is passed back to the caller of sendMovement.
        executeCameraCommand(cmdUrl, new OnCompletionListener() {
            @Override
            public void onSuccess(final String result) {
                Log.i(TAG,"sendMovement:" + result);
            }

            @Override
            public void onError(final String errorMessage) {
                Log.i(TAG,"sendMovement error:" + errorMessage);
            }
        });
    }

    /**
     * Passes on the raw vbright text parsed from the shared image-params reply, not a number, so
     * the caller does any conversion.
     */
    @Override
    public void getCameraBrightness(int currentBrightnessOnScreen, final OnCompletionListener onCompletionListener) {
        executeCameraCommand(urlToGetBrightness(), new OnCompletionListener() {
            @Override
            public void onSuccess(final String result) {
                Log.i(TAG,"getCameraBrightness:" + result);
                onCompletionListener.onSuccess(parseVarValueForKey("vbright",result));
            }

            @Override
            public void onError(final String errorMessage) {
                Log.i(TAG,"getCameraBrightness error:" + errorMessage);
                onCompletionListener.onError(errorMessage);
            }
        });
    }

    /**
     * The reply and any error are only logged, so the caller gets no signal whether the new
     * brightness was applied. The same holds for every setter below.
     */
    @Override
    public void setCameraBrightness(int newBrightness) {
        executeCameraCommand(urlToSetBrightness(newBrightness), new OnCompletionListener() {
            @Override
            public void onSuccess(final String result) {
                Log.i(TAG,"setCameraBrightness:" + result);

            }

            @Override
            public void onError(final String errorMessage) {
                Log.i(TAG,"setCameraBrightness error:" + errorMessage);
            }
        });
    }

    /**
     * Same image-params request as brightness; the vcontrast key picks contrast out of that reply.
     */
    @Override
    public void getCameraContrast(int currentContrastOnScreen, final OnCompletionListener onCompletionListener) {
        executeCameraCommand(urlToGetContrast(), new OnCompletionListener() {
            @Override
            public void onSuccess(final String result) {
                Log.i(TAG,"getCameraContrast:" + result);
                onCompletionListener.onSuccess(parseVarValueForKey("vcontrast",result));
            }

            @Override
            public void onError(final String errorMessage) {
                Log.i(TAG,"getCameraContrast error:" + errorMessage);
                onCompletionListener.onError(errorMessage);
            }
        });
    }

    @Override
    public void setCameraContrast(int newContrast) {
        executeCameraCommand(urlToSetContrast(newContrast), new OnCompletionListener() {
            @Override
            public void onSuccess(final String result) {
                Log.i(TAG,"setCameraContrast:" + result);

            }

            @Override
            public void onError(final String errorMessage) {
                Log.i(TAG,"setCameraContrast error:" + errorMessage);
            }
        });
    }

    /**
     * Hands back the raw text under the flip key without conversion, leaving it to the caller to
     * split into flip and mirror.
     */
    @Override
    public void getCameraFlipOrientation(boolean flip, boolean mirror, final OnCompletionListener onCompletionListener) {
        executeCameraCommand(urlToGetFlipOrientation(), new OnCompletionListener() {
            @Override
            public void onSuccess(final String result) {
                Log.i(TAG,"getCameraFlipOrientation:" + result);
                onCompletionListener.onSuccess(parseVarValueForKey("flip",result));
            }

            @Override
            public void onError(final String errorMessage) {
                Log.i(TAG,"getCameraFlipOrientation error:" + errorMessage);
                onCompletionListener.onError(errorMessage);
            }
        });
    }

    /**
     * Both booleans travel as one combined code built by urlToSetFlipOrientation, so one request
     * sets flip and mirror together.
     */
    @Override
    public void setCameraFlipOrientation(boolean newFlipUpsideDown, boolean newMirror) {
        executeCameraCommand(urlToSetFlipOrientation(newFlipUpsideDown,newMirror), new OnCompletionListener() {
            @Override
            public void onSuccess(final String result) {
                Log.i(TAG,"setCameraFlipOrientation:" + result);

            }

            @Override
            public void onError(final String errorMessage) {
                Log.i(TAG,"setCameraFlipOrientation error:" + errorMessage);
            }
        });
    }

    @Override
    public void getCameraSpeed(int currentSpeedOnScreen, final OnCompletionListener onCompletionListener) {
        executeCameraCommand(urlToGetMovementSpeed(), new OnCompletionListener() {
            @Override
            public void onSuccess(final String result) {
                Log.i(TAG,"getCameraSpeed:" + result);

                // If the parsed text is not a plain integer, parseInt throws inside this callback,
                // and the caller's listener gets neither onSuccess nor onError. With the 1–10
                // bounds the mapping below is 11 - rate: a camera rate of 1 shows as 10, and a
                // rate of 3 shows as 8.
                int speedToInvert = Integer.parseInt(parseVarValueForKey("ptz_patrol_rate", result));
                //tem que inverter os valores pq optimo para a camera é 1 e 1 na seekbar é ruim. logo ao conrario
                onCompletionListener.onSuccess(""+(getMaximumValueForMovementSpeed() + getMinimumValueForMovementSpeed() - speedToInvert));
            }

            @Override
            public void onError(final String errorMessage) {
                Log.i(TAG,"getCameraSpeed error:" + errorMessage);
                onCompletionListener.onError(errorMessage);
            }
        });
    }

    /**
     * The mapping is its own inverse, so a value read and written back unchanged round-trips. For
     * example, seekbar 8 is sent as rate 3, which getCameraSpeed turns back into 8.
     */
    @Override
    public void setCameraSpeed(int newSpeed) {
        // the camera's patrol rate runs the other way, as in getCameraSpeed
        int speedInverted = getMaximumValueForMovementSpeed() + getMinimumValueForMovementSpeed() - newSpeed;
        executeCameraCommand(urlToSetMovementSpeed(speedInverted), new OnCompletionListener() {
            @Override
            public void onSuccess(final String result) {
                Log.i(TAG,"setCameraSpeed:" + result);
            }

            @Override
            public void onError(final String errorMessage) {
                Log.i(TAG,"setCameraSpeed error:" + errorMessage);
            }
        });
    }

    /**
     * Returns the raw led_mode text. Going by the setter's codes, "1" means enabled and "2"
     * disabled; unlike infrared and the alarms, nothing here converts it to true/false.
     */
    @Override
    public void getCameraLedStatus(int currentLedOnScreen, final OnCompletionListener onCompletionListener) {
        executeCameraCommand(urlToGetLedStatus(), new OnCompletionListener() {
            @Override
            public void onSuccess(final String result) {
                Log.i(TAG,"getCameraLedStatus:" + result);

                onCompletionListener.onSuccess(parseVarValueForKey("led_mode", result));
            }

            @Override
            public void onError(final String errorMessage) {
                Log.i(TAG,"getCameraLedStatus error:" + errorMessage);
                onCompletionListener.onError(errorMessage);
            }
        });
    }

    @Override
    public void setCameraLedStatus(boolean enabled) {
        executeCameraCommand(urlToSetLedStatus(enabled), new OnCompletionListener() {
            @Override
            public void onSuccess(final String result) {
                Log.i(TAG,"setCameraLedStatus:" + result);

            }

            @Override
            public void onError(final String errorMessage) {
                Log.i(TAG,"setCameraLedStatus error:" + errorMessage);
            }
        });
    }

    /**
     * Answers with the text "true" or "false" rather than the raw ircut value, so callers compare
     * strings. It fetches the shared image-params page again even if brightness was just read from
     * it.
     */
    @Override
    public void getCameraInfrared(boolean enabled, final OnCompletionListener onCompletionListener) {
        executeCameraCommand(urlToGetInfrared(), new OnCompletionListener() {
            @Override
            public void onSuccess(final String result) {
                Log.i(TAG,"getCameraInfrared:" + result);

                //ircut=0 == false, otherwise true
                if(parseVarValueForKey("ircut",result).equals("0")){
                    onCompletionListener.onSuccess("false");
                }else{
                    onCompletionListener.onSuccess("true");
                }

            }

            @Override
            public void onError(final String errorMessage) {
                Log.i(TAG,"getCameraInfrared error:" + errorMessage);
                onCompletionListener.onError(errorMessage);
            }
        });
    }

    @Override
    public void setCameraInfrared(boolean enabled) {
        executeCameraCommand(urlToSetInfrared(enabled), new OnCompletionListener() {
            @Override
            public void onSuccess(final String result) {
                Log.i(TAG,"setCameraInfrared:" + result);

            }

            @Override
            public void onError(final String errorMessage) {
                Log.i(TAG,"setCameraInfrared error:" + errorMessage);
            }
        });
    }

    /**
     * Reads alarm_motion_armed from get_params.cgi and, like infrared, hands back "true" or
     * "false" text. The comparison is an exact string match against "0".
     */
    @Override
    public void getCameraAlarmMotion(boolean currentAlarmMotionOnScreen, final OnCompletionListener onCompletionListener) {
        executeCameraCommand(urlToGetAlarmMotion(), new OnCompletionListener() {
            @Override
            public void onSuccess(final String result) {
                Log.i(TAG,"getCameraAlarmMotion:" + result);

                //alarm_motion_armed=0 == false, otherwise true
                if(parseVarValueForKey("alarm_motion_armed",result).equals("0")){
                    onCompletionListener.onSuccess("false");
                }else{
                    onCompletionListener.onSuccess("true");
                }
            }

            @Override
            public void onError(final String errorMessage) {
                Log.i(TAG,"getCameraAlarmMotion error:" + errorMessage);
                onCompletionListener.onError(errorMessage);
            }
        });
    }

    @Override
    public void setCameraAlarmMotion(boolean enabled) {
        executeCameraCommand(urlToSetAlarmMotion(enabled), new OnCompletionListener() {
            @Override
            public void onSuccess(final String result) {
                Log.i(TAG,"setCameraAlarmMotion:" + result);

            }

            @Override
            public void onError(final String errorMessage) {
                Log.i(TAG,"setCameraAlarmMotion error:" + errorMessage);
            }
        });
    }

    /**
     * Fetches the same get_params.cgi page as the motion alarm in a separate request, then turns
     * the mail key into "true" or "false" text.
     */
    @Override
    public void getCameraAlarmMail(boolean currentAlarmMailOnScreen, final OnCompletionListener onCompletionListener) {
        executeCameraCommand(urlToGetAlarmMail(), new OnCompletionListener() {
            @Override
            public void onSuccess(final String result) {
                Log.i(TAG,"getCameraAlarmMail:" + result);

                //mail=0 == false, otherwise true
                if(parseVarValueForKey("mail",result).equals("0")){
                    onCompletionListener.onSuccess("false");
                }else{
                    onCompletionListener.onSuccess("true");
                }


            }

            @Override
            public void onError(final String errorMessage) {
                Log.i(TAG,"getCameraAlarmMail error:" + errorMessage);
                onCompletionListener.onError(errorMessage);
            }
        });
    }

    /**
     * A failed mail-alarm change shows only in the log, as with the other setters.
     */
    @Override
    public void setCameraAlarmMail(boolean enabled) {
        executeCameraCommand(urlToSetAlarmMail(enabled), new OnCompletionListener() {
            @Override
            public void onSuccess(final String result) {
                Log.i(TAG,"setCameraAlarmMail:" + result);
            }

            @Override
            public void onError(final String errorMessage) {
                Log.i(TAG,"setCameraAlarmMail error:" + errorMessage);
            }
        });
    }

    //PARCEL
    public static final Parcelable.Creator<CameraCloud> CREATOR = new Parcelable.Creator<CameraCloud>() {
        // Parcelable requires this to recreate a CameraCloud from a Parcel. It delegates to the
        // Parcel constructor, which leaves all reading to CameraModel.
        @Override
        public CameraCloud createFromParcel(Parcel source) {
            return new CameraCloud(source);
        }

        // Returns an array of the requested size with null slots, as Parcelable's array
        // unmarshalling expects.
        @Override
        public CameraCloud[] newArray(int size) {
            return new CameraCloud[size];
        }
    };


}
