/*
 * Holds one camera's connection settings and acts as a base model in which every camera operation
 * is a no-op and every URL or range getter returns null or 0, leaving them to subclasses. Its
 * fields travel between Android components through Parcelable, written and read in one fixed
 * order. Address choice is stateful: autoSwitchPrivateOrNot sets isOnPrivateLan from the network
 * type, and getIP and getPortHttp then pick the private or public values from it.
 * executeCameraCommand sends an already encoded URL as an asynchronous HTTP GET and hands the
 * reply text to a listener, and parseVarValueForKey pulls one value out of such a reply.
 */
package com.ng.foscam.Objects;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.TextHttpResponseHandler;
import com.ng.foscam.Class.NetWork;
import com.ng.foscam.Class.OnCompletionListener;
import com.ng.foscam.FoscamConstants;

import cz.msebera.android.httpclient.Header;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class CameraModel implements Parcelable, CameraInterface, FoscamConstants {
    final static String TAG = "CameraModel";
    public int cameraID;
    public String cameraName;

    /**
     * Private IP and ports, used while isOnPrivateLan is true; ports are kept as strings and
     * joined to the IP as text.
     */
    public String cameraIPPrivate;
    public String cameraPortHttpPrivate;
    public String cameraPortRtspPrivate;

    /**
     * Public counterparts, used while isOnPrivateLan is false.
     */
    public String cameraIPPublic;
    public String cameraPortHttpPublic;
    public String cameraPortRtspPublic;

    public String cameraUsername;
    public String cameraPassword;
    public String cameraSoundEnabled;

    public String cameraDeviceID;
    public String cameraPictureName;
    public String cameraModelReferenceCatalogue;

    /**
     * Chooses between the private and public fields in getIP and getPortHttp;
     * autoSwitchPrivateOrNot overwrites it, and it is also carried through the parcel.
     */
    public boolean isOnPrivateLan;

    public CameraModel() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding, removing or reordering
     * a field in one without the other shifts every later value into the wrong field.
     */
    public CameraModel(Parcel in) {
        this.cameraID = in.readInt();
        this.cameraName = in.readString();

        this.cameraIPPrivate = in.readString();
        this.cameraPortHttpPrivate = in.readString();
        this.cameraPortRtspPrivate = in.readString();

        this.cameraIPPublic = in.readString();
        this.cameraPortHttpPublic = in.readString();
        this.cameraPortRtspPublic = in.readString();

        this.cameraUsername = in.readString();
        this.cameraPassword = in.readString();
        this.cameraSoundEnabled = in.readString();

        this.cameraDeviceID = in.readString();
        this.cameraPictureName = in.readString();
        this.cameraModelReferenceCatalogue = in.readString();
        // The flag comes back from a single byte, and any nonzero byte means true.
        this.isOnPrivateLan = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    /**
     * The picture name is set to the catalogue reference too, so any earlier picture name is
     * replaced and both start out equal.
     */
    public void setNameAndReference(String name, String referenceCatalogue){
        cameraName = name;
        cameraModelReferenceCatalogue = referenceCatalogue;
        cameraPictureName = referenceCatalogue;
    }

    @Override
    public void writeToParcel(Parcel destination, int flags) {
        destination.writeInt(this.cameraID);
        destination.writeString(this.cameraName);

        destination.writeString(this.cameraIPPrivate);
        destination.writeString(this.cameraPortHttpPrivate);
        destination.writeString(this.cameraPortRtspPrivate);

        destination.writeString(this.cameraIPPublic);
        destination.writeString(this.cameraPortHttpPublic);
        destination.writeString(this.cameraPortRtspPublic);

        destination.writeString(this.cameraUsername);
        destination.writeString(this.cameraPassword);
        destination.writeString(this.cameraSoundEnabled);

        destination.writeString(this.cameraDeviceID);
        destination.writeString(this.cameraPictureName);
        destination.writeString(this.cameraModelReferenceCatalogue);
        destination.writeByte((byte) (this.isOnPrivateLan ? 1 : 0));
    }

    /**
     * Android looks up CREATOR on the concrete class, so each subclass declares its own to come
     * back as its own type rather than as a plain CameraModel.
     */
    public static final Parcelable.Creator<CameraModel> CREATOR = new Parcelable.Creator<CameraModel>() {
        @Override
        public CameraModel createFromParcel(Parcel source) {
            return new CameraModel(source);
        }

        @Override
        public CameraModel[] newArray(int size) {
            return new CameraModel[size];
        }
    };

    public String getIP() {
        // Reads the flag as it stands and does not call autoSwitchPrivateOrNot, so the result
        // depends on the last switch or on the parcelled value.
        return isOnPrivateLan ? cameraIPPrivate : cameraIPPublic;
    }

    public String getPortHttp() {
        return isOnPrivateLan ? cameraPortHttpPrivate : cameraPortHttpPublic;
    }

    public String getIPAndPortHttp() {
        autoSwitchPrivateOrNot();
        return getIP().length() < 2 ? "192.168.1.2" : getIP() + ":" + getPortHttp();
    }

    @Override
    public String cameraDescriptionTitle() {
        // Title for a model with no override; the subclasses return their own.
        return "Generic Model";
    }

    /**
     * Base defaults: 0 for the PTZ kind and for each range, and null for each URL, until a
     * subclass overrides them.
     */
    @Override
    public int getPtzNmberOfWay(){
        return 0;
    }

    @Override
    public  String getIPAndPortRtsp(){
        return null;
    }

    @Override
    public String getVideoWithSoundUrl(){
        return null;
    }

    @Override
    public String getVideoWithoutSoundUrl(){
        return null;
    }

    @Override
    public String getUrlForSnapshot(){
        return null;
    }

    @Override
    public int getMaximumValueForBrightness(){
        return 0;
    }

    @Override
    public int getMinimumValueForBrightness(){
        return 0;
    }

    @Override
    public int getMaximumValueForContrast(){
        return 0;
    }

    @Override
    public int getMinimumValueForContrast(){
        return 0;
    }

    @Override
    public int getMinimumValueForMovementSpeed(){
        return 0;
    }

    @Override
    public int getMaximumValueForMovementSpeed(){
        return 0;
    }

    public String getMyClassName() {
        // Runtime simple name, so a CAMHD04MD0 instance gives "CAMHD04MD0", the same text as its
        // entry in the HD model-name list below.
        return (this.getClass().getSimpleName());
    }

    public void autoSwitchPrivateOrNot() {
        //Returns the int of the network type being used
        int status = NetWork.getNetworkType();
        // Status 11 and 12 both select the private side and 13 selects the public side; any other
        // value leaves isOnPrivateLan as it was.
        if (status == 11) {
            // use local ip
            isOnPrivateLan = true;
        } else if (status == 12) {
            // possible will switch to wifi
            Log.i(TAG, "WiFi");
            isOnPrivateLan = true;

        } else if (status == 13) {
            // definitely switch to 3G
            Log.i(TAG, "3G");
            isOnPrivateLan = false;
            Log.i(TAG, "3G ip is:%@" + getIP());
            // A public IP under two characters, such as an empty string, is treated as unset, so
            // the private side is kept instead.
            if (getIP().length() < 2) {
                // ip not valid, switch back to private ip
                Log.i(TAG, "3G ip is too short, switch back to private ip");
                isOnPrivateLan = true;
                Log.i(TAG, "3G ip is:%@" + getIP());
            }
        }
    }

    public String[] getArrayOfNoMotorized() {
        // CAMH04IPWE, CAMH07IPWI and CAMHD01FX0 to CAMHD03FX0 appear here, and each of those
        // classes returns PTZ_0_WAY. A new array is built on every call, so callers may change it.
        String[] returnString = {"CAMHD02FX0",
                "CAMHP1IPWI",
                "CAMHP7IPWI",
                "CAMH07IPWI",
                "CAMHD01FX0",
                "CAMHD03FX0",
                "CAMHP4IPWE",
                "CAMH04IPWE"
        };
        return returnString;
    }

    public String[] getAllHedenHDModelName() {
        // Index 0 is the base class name CameraHD and the other entries are model class names; the
        // ID comments give each position.
        String[] returnString = {"CameraHD",        // ID 0
                "CAMHD04MD0",   // ID 1
                "CAMHD06MD0",   // ID 2
                "CAMHD08MD0",   // ID 3
                "CAMHD02FX0",   // ID 4
                "CAMHD01FX0",   // ID 5
                "CAMHD03FX0"};  // ID 6
        return returnString;
    }

    public String[] getAllHedenCloudModelName() {
        // As in the other two lists, index 0 holds a base class name.
        String[] returnString = {"CameraCloud",
                "CAMHEDP4IPWB",
                "CAMHEDP4IPWN",
                "CAMHEDP5IPWB",
                "CAMHEDP5IPWN",
                "CAMHP1IPWI",
                "CAMHP7IPWI",
                "CAMHP4IPWE",
                "CAMHP6IPWE"};
        return returnString;
    }

    public String[] getAllHedenMJPGModelName() {
        // The eighth entry, CAMH06IPWE, sits at index 7 without an ID comment.
        String[] returnString = {"CameraMJPEG",  // ID 0
                "CAMHED04IPWB", // ID 1
                "CAMHED04IPWN", // ID 2
                "CAMHED05IPWB", // ID 3
                "CAMHED05IPWN", // ID 4
                "CAMH07IPWI",   // ID 5
                "CAMH04IPWE",   // ID 6
                "CAMH06IPWE"};
        return returnString;
    }

    /**
     * A user name or password as it goes into a URL: percent-encoded, so that characters such as
     * "&", "#" or a space stay inside the value.
     */
    public static String encodeForUrl(String value) {
        try {
            // URLEncoder writes a space as "+", and the replace turns it into "%20". A literal "+"
            // is already "%2B" by then, so it is left alone. For example, "a b&c" becomes
            // "a+b%26c" and then "a%20b%26c".
            return URLEncoder.encode(value, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            // On this exception the value is returned unencoded.
            return value;
        }
    }

    public void executeCameraCommand(final String commandUrl, final OnCompletionListener onCompletionListener) {
        Log.i(TAG, "executeCameraCommand:" + commandUrl);
        // A new client is made for each command, so no client state carries over between calls.
        AsyncHttpClient client = new AsyncHttpClient();
        client.setLoggingLevel(Log.ERROR);
        // The URL comes encoded already; the client's own pass would decode "&" or "#" in a value.
        client.setURLEncodingEnabled(false);
        // Runs asynchronously: the method returns before the reply, and the listener is called
        // later, so it must not be null. Status codes and headers are not passed on.
        client.get(commandUrl, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int arg0, Header[] arg1, String arg2, Throwable arg3) {
                Log.e(TAG, "onFailure:" + arg2);
                // The listener gets the response body text, not the status code or the Throwable.
                onCompletionListener.onError(arg2);
            }

            @Override
            public void onSuccess(int arg0, Header[] arg1, String response) {
                // Only the body text is passed on, in a form parseVarValueForKey can read values
                // out of.
                onCompletionListener.onSuccess(response);
            }
        });
    }

    /**
     * Example: "var status=8;\nvar alias=\"cam\";" with key "alias" gives "cam". The first segment
     * whose variable is named keyToFind wins; returns null when none is.
     */
    public String parseVarValueForKey(String keyToFind, String parseText) {
        // example var status=8;
        String[] arrayLines = parseText.split(";");
        // Each ";"-separated segment has its quotes and line breaks removed before matching, so
        // quoted values come back without their quotes.
        for (String str : arrayLines) {
            String var = str.replace("\"", "").replace("\n", "").replace("\r", "");
            String[] declaration = var.split("var ");
            // A segment without "var " declares nothing; text before it is dropped.
            if (declaration.length > 1) {
                var = declaration[1];
                // Only the name before the first "=" is compared, after trimming. For example, the
                // segment "\r\nvar mode= 4" becomes "var mode= 4", the name "mode" matches, and
                // the value returned is " 4" with its leading space.
                if (var.split("=")[0].trim().equals(keyToFind)) {
                    // The value is the text between the first and second "=", untrimmed; anything
                    // after a second "=" is dropped.
                    var = var.split("=")[1];
                    return var;
                }
            }
        }
        // Also reached for empty parseText, whose one segment has no "var ".
        return null;
    }

    @Override
    public void sendMovement(final int direction) { // must be override
    }

    @Override
    public void getCameraBrightness(final int currentValue, final OnCompletionListener onCompletionListener) {
    }

    @Override
    public void setCameraBrightness(final int value) {
    }

    @Override
    public void getCameraContrast(final int currentValue, final OnCompletionListener onCompletionListener) {
    }

    @Override
    public void setCameraContrast(final int value) {
    }

    @Override
    public void getCameraFlipOrientation(boolean flip, boolean mirror, final OnCompletionListener onCompletionListener) {
    }

    @Override
    public void setCameraFlipOrientation(boolean flip, boolean mirror) {
    }

    @Override
    public void getCameraSpeed(final int currentValue, final OnCompletionListener onCompletionListener) {
    }

    @Override
    public void setCameraSpeed(final int speedValue) {
    }

    @Override
    public void getCameraLedStatus(final int currentValue, final OnCompletionListener onCompletionListener) {
    }

    @Override
    public void setCameraLedStatus(final boolean isLedOn) {
    }

    @Override
    public void getCameraInfrared(final boolean isOn, final OnCompletionListener onCompletionListener) {
    }

    @Override
    public void setCameraInfrared(final boolean isOn) {
    }

    @Override
    public void getCameraAlarmMotion(final boolean isOn, final OnCompletionListener onCompletionListener) {
    }

    @Override
    public void setCameraAlarmMotion(final boolean isOn) {
    }

    @Override
    public void getCameraAlarmMail(final boolean isOn, final OnCompletionListener onCompletionListener) {
    }

    @Override
    public void setCameraAlarmMail(final boolean isOn) {
    }
}
