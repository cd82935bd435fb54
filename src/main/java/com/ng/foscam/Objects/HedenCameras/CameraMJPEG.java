package com.ng.foscam.Objects.HedenCameras;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.ng.foscam.Class.OnCompletionListener;
import com.ng.foscam.Objects.CameraInterface;
import com.ng.foscam.Objects.CameraModel;

/**
 * Declares no instance fields of its own, so all camera state lives in CameraModel. The URL
 * builders read the inherited address and credentials on every call, so values changed later are
 * picked up.
 */
public class CameraMJPEG extends CameraModel implements CameraInterface {


    /**
     * Log tag that every callback in this class uses to label request results and errors.
     */
    static final String TAG = "CameraMJPEG";

    /**
     * Parcelable factory that Android needs to rebuild this type from a Parcel; since the class
     * adds no fields, rebuilding is just the Parcel constructor.
     */
    public static final Parcelable.Creator<CameraMJPEG> CREATOR = new Parcelable.Creator<CameraMJPEG>() {

        @Override
        public CameraMJPEG createFromParcel(Parcel source) {
            return new CameraMJPEG(source);
        }

        @Override
        public CameraMJPEG[] newArray(int size) {
            return new CameraMJPEG[size];
        }
    };


    /**
     * Leaves all unparcelling to CameraModel and reads nothing extra, so the read order stays
     * exactly what the superclass wrote.
     */
    public  CameraMJPEG(Parcel in) {
        super(in);
    }

    public CameraMJPEG() {
        super();
    }

    @Override
    public String getVideoWithSoundUrl() {
        return "http://" + getIPAndPortHttp() + "/videostream.asf?user=" + encodeForUrl(cameraUsername) + "&pwd=" + encodeForUrl(cameraPassword);
    }

    @Override
    public String getVideoWithoutSoundUrl() {
        return "http://" + getIPAndPortHttp() + "/videostream.cgi?user=" + encodeForUrl(cameraUsername) + "&pwd=" + encodeForUrl(cameraPassword);
    }

    @Override
    public String getUrlForSnapshot() {
        return "http://" + getIPAndPortHttp() + "/snapshot.cgi?user=" + encodeForUrl(cameraUsername) + "&pwd=" + encodeForUrl(cameraPassword);
    }

    @Override
    public String cameraDescriptionTitle() {
        return "Generic MJPEG";
    }

    @Override
    public int getPtzNmberOfWay() {
        return PTZ_8_WAY;
    }

    /**
     * Each movement builder sends a fixed numeric decoder_control command for its direction; only
     * the host and credentials around that command change between calls.
     */
    public String getUrlForCommandMovementUp() {
        return "http://" + getIPAndPortHttp() + "/decoder_control.cgi?command=0&user=" + encodeForUrl(cameraUsername) + "&pwd=" + encodeForUrl(cameraPassword);
    }

    public String getUrlForCommandMovementUpRight() {
        return "http://" + getIPAndPortHttp() + "/decoder_control.cgi?command=91&user=" + encodeForUrl(cameraUsername) + "&pwd=" + encodeForUrl(cameraPassword);
    }

    public String getUrlForCommandMovementUpLeft() {
        return "http://" + getIPAndPortHttp() + "/decoder_control.cgi?command=90&user=" + encodeForUrl(cameraUsername) + "&pwd=" + encodeForUrl(cameraPassword);
    }

    public String getUrlForCommandMovementDown() {
        return "http://" + getIPAndPortHttp() + "/decoder_control.cgi?command=2&user=" + encodeForUrl(cameraUsername) + "&pwd=" + encodeForUrl(cameraPassword);
    }

    public String getUrlForCommandMovementDownRight() {
        return "http://" + getIPAndPortHttp() + "/decoder_control.cgi?command=93&user=" + encodeForUrl(cameraUsername) + "&pwd=" + encodeForUrl(cameraPassword);
    }

    public String getUrlForCommandMovementDownLeft() {
        return "http://" + getIPAndPortHttp() + "/decoder_control.cgi?command=92&user=" + encodeForUrl(cameraUsername) + "&pwd=" + encodeForUrl(cameraPassword);
    }


    public String getUrlForCommandMovementLeft() {
        return "http://" + getIPAndPortHttp() + "/decoder_control.cgi?command=4&user=" + encodeForUrl(cameraUsername) + "&pwd=" + encodeForUrl(cameraPassword);
    }


    public String getUrlForCommandMovementRight() {
        return "http://" + getIPAndPortHttp() + "/decoder_control.cgi?command=6&user=" + encodeForUrl(cameraUsername) + "&pwd=" + encodeForUrl(cameraPassword);
    }


    public String getUrlForCommandMovementStop() {
        return "http://" + getIPAndPortHttp() + "/decoder_control.cgi?command=1&user=" + encodeForUrl(cameraUsername) + "&pwd=" + encodeForUrl(cameraPassword);
    }


    /**
     * Read request whose reply holds several image parameters. The brightness, contrast and flip
     * getters all send this same URL and differ only in the key they parse from the reply.
     */
    public String urlToGetImageParams() {
        return "http://" + getIPAndPortHttp() + "/get_camera_params.cgi?user=" + encodeForUrl(cameraUsername) + "&pwd=" + encodeForUrl(cameraPassword);
    }


    public String urlToGetBrightness() {
        return urlToGetImageParams();
    }

    /**
     * The value goes into the query unchanged, since this class enforces no range. The 0 to 240
     * range is only reported through the minimum and maximum getters.
     */
    public String urlToSetBrightness(int brightnessValue) {
        return "http://" + getIPAndPortHttp() + "/camera_control.cgi?param=1&value=" + brightnessValue + "&user=" + encodeForUrl(cameraUsername) + "&pwd=" + encodeForUrl(cameraPassword);
    }


    public String urlToGetContrast() {
        return urlToGetImageParams();
    }

    /**
     * Same camera_control request as brightness but with a different param number. Contrast is not
     * clamped here either, and its reported range is 0 to 6.
     */
    public String urlToSetContrast(int contrastValue) {
        return "http://" + getIPAndPortHttp() + "/camera_control.cgi?param=2&value=" + contrastValue + "&user=" + encodeForUrl(cameraUsername) + "&pwd=" + encodeForUrl(cameraPassword);
    }

    @Override
    public int getMaximumValueForBrightness() {
        return 240;
    }

    @Override
    public int getMaximumValueForContrast() {
        return 6;
    }

    @Override
    public int getMinimumValueForBrightness() {
        return 0;
    }

    @Override
    public int getMinimumValueForContrast() {
        return 0;
    }


    public String urlToGetFlipOrientation() {
        return urlToGetImageParams();
    }

    /**
     * Encodes the two flags as a two-bit value: upside-down adds 1 and mirror adds 2. So neither
     * flag gives 0, upside-down alone gives 1, mirror alone gives 2 and both give 3. The four
     * branches cover every combination, so one of them always sets flipValue.
     */
    public String urlToSetFlipOrientation(boolean upSideDownEnabled, boolean mirrorEnabled) {
        int flipValue = 0;
        if (!upSideDownEnabled && !mirrorEnabled) {
            flipValue = 0;
        } else if (upSideDownEnabled && !mirrorEnabled) {
            flipValue = 1;
        } else if (!upSideDownEnabled && mirrorEnabled) {
            flipValue = 2;
        } else if (upSideDownEnabled && mirrorEnabled) {
            flipValue = 3;
        }

        return "http://" + getIPAndPortHttp() + "/camera_control.cgi?param=5&value=" + flipValue + "&user=" + encodeForUrl(cameraUsername) + "&pwd=" + encodeForUrl(cameraPassword);
    }


    /**
     * The speed getter and the LED getter both send this get_misc request and read different keys
     * from its reply.
     */
    public String urlToGetMovementSpeed() {
        return "http://" + getIPAndPortHttp() + "/get_misc.cgi?user=" + encodeForUrl(cameraUsername) + "&pwd=" + encodeForUrl(cameraPassword);
    }

    /**
     * Takes the patrol rate already inverted by setCameraSpeed, not the user-facing speed.
     */
    public String urlToSetMovementSpeed(int newSpeedValue) {
        return "http://" + getIPAndPortHttp() + "/set_misc.cgi?ptz_patrol_rate=" + newSpeedValue + "&user=" + encodeForUrl(cameraUsername) + "&pwd=" + encodeForUrl(cameraPassword);
    }

    @Override
    public int getMinimumValueForMovementSpeed() {
        return 0;
    }

    /**
     * The 0 to 20 range holds for both the user-facing speed and the raw patrol rate, because
     * inverting against 20 maps each range onto the other.
     */
    @Override
    public int getMaximumValueForMovementSpeed() {
        return 20;
    }


    public String urlToGetLedStatus() {
        return "http://" + getIPAndPortHttp() + "/get_misc.cgi?user=" + encodeForUrl(cameraUsername) + "&pwd=" + encodeForUrl(cameraPassword);
    }

    /**
     * Enabling sends led_mode 1 and disabling sends 2; this method never sends 0.
     */
    public String urlToSetLedStatus(boolean ledEnable) {
        String ledValue = "2";
        if (ledEnable) {
            ledValue = "1";
        }
        return "http://" + getIPAndPortHttp() + "/set_misc.cgi?led_mode=" + ledValue + "&user=" + encodeForUrl(cameraUsername) + "&pwd=" + encodeForUrl(cameraPassword);
    }


    /**
     * Both alarm getters send this same get_params request and read different keys from the reply.
     */
    public String urlToGetAlarmMotion() {
        return "http://" + getIPAndPortHttp() + "/get_params.cgi?user=" + encodeForUrl(cameraUsername) + "&pwd=" + encodeForUrl(cameraPassword);
    }

    /**
     * The boolean becomes motion_armed=1 or 0, but the getter reads the armed state back under the
     * key alarm_motion_armed.
     */
    public String urlToSetAlarmMotion(boolean alarmEnabled) {
        int alarmValue = 0;
        if (alarmEnabled) {
            alarmValue = 1;
        }
        return "http://" + getIPAndPortHttp() + "/set_alarm.cgi?motion_armed=" + alarmValue + "&user=" + encodeForUrl(cameraUsername) + "&pwd=" + encodeForUrl(cameraPassword);
    }


    public String urlToGetAlarmMail() {
        return "http://" + getIPAndPortHttp() + "/get_params.cgi?user=" + encodeForUrl(cameraUsername) + "&pwd=" + encodeForUrl(cameraPassword);
    }

    /**
     * Uses the same set_alarm endpoint as the motion alarm but writes the mail field, with the
     * same 1 or 0 encoding.
     */
    public String urlToSetAlarmMail(boolean alarmEnabled) {
        int alarmValue = 0;
        if (alarmEnabled) {
            alarmValue = 1;
        }
        return "http://" + getIPAndPortHttp() + "/set_alarm.cgi?mail=" + alarmValue + "&user=" + encodeForUrl(cameraUsername) + "&pwd=" + encodeForUrl(cameraPassword);
    }


    @Override
    public void sendMovement(int direction) {
        // A direction that matches none of the cases leaves this empty, and the empty string is
        // still passed to executeCameraCommand.
        String movement = "";
        // The PTZ_ directions map to the camera's decoder_control commands
        switch (direction) {
            case PTZ_UP:
                movement = getUrlForCommandMovementUp();
                break;

            case PTZ_UP_LEFT:
                movement = getUrlForCommandMovementUpLeft();
                break;

            case PTZ_UP_RIGHT:
                movement = getUrlForCommandMovementUpRight();
                break;

            case PTZ_DOWN:
                movement = getUrlForCommandMovementDown();
                break;

            case PTZ_DOWN_LEFT:
                movement = getUrlForCommandMovementDownLeft();
                break;

            case PTZ_DOWN_RIGHT:
                movement = getUrlForCommandMovementDownRight();
                break;

            case PTZ_LEFT:
                movement = getUrlForCommandMovementLeft();
                break;

            case PTZ_RIGHT:
                movement = getUrlForCommandMovementRight();
                break;

            case PTZ_STOP:
                movement = getUrlForCommandMovementStop();
                break;

        }
        // Both callbacks only write to the log, so nothing here reacts to a failed movement
        // command.
        executeCameraCommand(movement, new OnCompletionListener() {
            @Override
            public void onSuccess(String message) {
                Log.i(TAG, "sendMovement:" + message);
            }

            @Override
            public void onError(String errorMessage) {
                Log.i(TAG, "sendMovement error:" + errorMessage);
            }
        });

    }

    @Override
    public void getCameraBrightness(int brightnessValue, final OnCompletionListener onCompletionListener) {
        executeCameraCommand(urlToGetBrightness(), new OnCompletionListener() {
            @Override
            public void onSuccess(String message) {
                Log.i(TAG, "getCameraBrightness:" + message);
                onCompletionListener.onSuccess(parseVarValueForKey("brightness", message));
            }

            @Override
            public void onError(String errorMessage) {
                Log.i(TAG, "getCameraBrightness error:" + errorMessage);
                onCompletionListener.onError(errorMessage);
            }
        });
    }

    @Override
    public void setCameraBrightness(int brightnessValue) {
        executeCameraCommand(urlToSetBrightness(brightnessValue), new OnCompletionListener() {
            @Override
            public void onSuccess(String message) {
                Log.i(TAG, "setCameraBrightness:" + message);

            }

            @Override
            public void onError(String errorMessage) {
                Log.i(TAG, "setCameraBrightness error:" + errorMessage);

            }
        });
    }

    @Override
    public void getCameraContrast(int contrastValue, final OnCompletionListener onCompletionListener) {
        executeCameraCommand(urlToGetContrast(), new OnCompletionListener() {
            @Override
            public void onSuccess(String message) {
                Log.i(TAG, "getCameraContrast:" + message);
                onCompletionListener.onSuccess(parseVarValueForKey("contrast", message));
            }

            @Override
            public void onError(String errorMessage) {
                Log.i(TAG, "getCameraContrast error:" + errorMessage);
                onCompletionListener.onError(errorMessage);
            }
        });
    }

    @Override
    public void setCameraContrast(int contrastValue) {
        executeCameraCommand(urlToSetContrast(contrastValue), new OnCompletionListener() {
            @Override
            public void onSuccess(String message) {
                Log.i(TAG, "setCameraContrast:" + message);
            }

            @Override
            public void onError(String errorMessage) {
                Log.i(TAG, "setCameraContrast error:" + errorMessage);
            }
        });

    }

    @Override
    public void getCameraFlipOrientation(boolean upSideDownEnabled, boolean mirrorEnabled, final OnCompletionListener onCompletionListener) {
        executeCameraCommand(urlToGetFlipOrientation(), new OnCompletionListener() {
            @Override
            public void onSuccess(String message) {
                Log.i(TAG, "getCameraFlipOrientation:" + message);
                onCompletionListener.onSuccess(parseVarValueForKey("flip", message));

            }

            @Override
            public void onError(String errorMessage) {
                Log.i(TAG, "getCameraFlipOrientation error:" + errorMessage);
                onCompletionListener.onError(errorMessage);
            }
        });
    }

    @Override
    public void setCameraFlipOrientation(boolean upSideDownEnabled, boolean mirrorEnabled) {
        executeCameraCommand(urlToSetFlipOrientation(upSideDownEnabled, mirrorEnabled), new OnCompletionListener() {
            @Override
            public void onSuccess(String message) {
                Log.i(TAG, "setCameraFlipOrientation:" + message);
            }

            @Override
            public void onError(String errorMessage) {
                Log.i(TAG, "setCameraFlipOrientation error:" + errorMessage);
            }
        });

    }

    @Override
    public void getCameraSpeed(int speedValue, final OnCompletionListener onCompletionListener) {
        executeCameraCommand(urlToGetMovementSpeed(), new OnCompletionListener() {
            @Override
            public void onSuccess(String message) {
                Log.i(TAG, "getCameraSpeed:" + message);
                // If the parsed value is null or not a plain integer, Integer.parseInt throws
                // NumberFormatException here and the caller's listener is never called.
                int speedToInvert = Integer.parseInt(parseVarValueForKey("ptz_patrol_rate", message));
                onCompletionListener.onSuccess(( (getMaximumValueForMovementSpeed() - speedToInvert) + ""));
            }

            @Override
            public void onError(String errorMessage) {
                Log.i(TAG, "getCameraSpeed error:" + errorMessage);
                onCompletionListener.onError(errorMessage);
            }
        });

    }

    @Override
    public void setCameraSpeed(int speedValue) {
        // The camera's patrol rate is inverted: lower value means faster
        int speedInverted = getMaximumValueForMovementSpeed() - speedValue;
        executeCameraCommand(urlToSetMovementSpeed(speedInverted), new OnCompletionListener() {
            @Override
            public void onSuccess(String message) {
                Log.i(TAG, "setCameraSpeed:" + message);

            }

            @Override
            public void onError(String errorMessage) {
                Log.i(TAG, "setCameraSpeed error:" + errorMessage);

            }
        });
    }

    @Override
    public void getCameraLedStatus(int currentValue, final OnCompletionListener onCompletionListener) {
        executeCameraCommand(urlToGetLedStatus(), new OnCompletionListener() {
            @Override
            public void onSuccess(String message) {
                Log.i(TAG, "getCameraLedStatus:" + message);
                onCompletionListener.onSuccess(parseVarValueForKey("led_mode", message));
            }

            @Override
            public void onError(String errorMessage) {
                Log.i(TAG, "getCameraLedStatus error:" + errorMessage);
                onCompletionListener.onError(errorMessage);
            }
        });

    }

    @Override
    public void setCameraLedStatus(boolean ledEnable) {
        executeCameraCommand(urlToSetLedStatus(ledEnable), new OnCompletionListener() {
            @Override
            public void onSuccess(String message) {
                Log.i(TAG, "setCameraLedStatus:" + message);
            }

            @Override
            public void onError(String errorMessage) {
                Log.i(TAG, "setCameraLedStatus error:" + errorMessage);
            }
        });
    }

    @Override
    public void getCameraAlarmMotion(boolean enable, final OnCompletionListener onCompletionListener) {
        executeCameraCommand(urlToGetAlarmMotion(), new OnCompletionListener() {
            @Override
            public void onSuccess(String message) {
                Log.i(TAG, "getCameraAlarmMotion:" + message);
                if (parseVarValueForKey("alarm_motion_armed", message).equals("0")) {
                    onCompletionListener.onSuccess("false");
                } else {
                    onCompletionListener.onSuccess("true");
                }
            }

            @Override
            public void onError(String errorMessage) {
                Log.i(TAG, "getCameraAlarmMotion error:" + errorMessage);
                onCompletionListener.onError(errorMessage);
            }
        });

    }

    @Override
    public void setCameraAlarmMotion(boolean enable) {
        executeCameraCommand(urlToSetAlarmMotion(enable), new OnCompletionListener() {
            @Override
            public void onSuccess(String message) {
                Log.i(TAG, "setCameraAlarmMotion:" + message);

            }

            @Override
            public void onError(String errorMessage) {
                Log.i(TAG, "setCameraAlarmMotion error:" + errorMessage);

            }
        });

    }

    @Override
    public void getCameraAlarmMail(boolean enable, final OnCompletionListener onCompletionListener) {
        executeCameraCommand(urlToGetAlarmMail(), new OnCompletionListener() {
            @Override
            public void onSuccess(String message) {
                Log.i(TAG, "getCameraAlarmMail:" + message);
                String mailValue = parseVarValueForKey("mail", message);
                if (mailValue.equals("0")) {
                    onCompletionListener.onSuccess("false");
                } else {
                    onCompletionListener.onSuccess("true");
                }

            }

            @Override
            public void onError(String errorMessage) {
                Log.i(TAG, "getCameraAlarmMail error:" + errorMessage);
                onCompletionListener.onError(errorMessage);
            }
        });

    }

    @Override
    public void setCameraAlarmMail(boolean enable) {
        executeCameraCommand(urlToSetAlarmMail(enable), new OnCompletionListener() {
            @Override
            public void onSuccess(String message) {
                Log.i(TAG, "setCameraAlarmMail:" + message);
            }

            @Override
            public void onError(String errorMessage) {
                Log.i(TAG, "setCameraAlarmMail error:" + errorMessage);
            }
        });
    }
}
