/*
 * Carries the same overrides as CAMHEDP5IPWB: a fixed title, a PTZ direction count and a null
 * sound video URL, with parcel reading left to CameraCloud.
 */
package com.ng.foscam.Objects.HedenCameras;

import android.os.Parcel;
import android.os.Parcelable;

public class CAMHEDP5IPWN extends CameraCloud {
    public static final Parcelable.Creator<CAMHEDP5IPWN> CREATOR = new Parcelable.Creator<CAMHEDP5IPWN>() {
        @Override
        public CAMHEDP5IPWN createFromParcel(Parcel in) {
            return new CAMHEDP5IPWN(in);
        }

        @Override
        public CAMHEDP5IPWN[] newArray(int size) {
            return new CAMHEDP5IPWN[size];
        }
    };

    public CAMHEDP5IPWN(Parcel in) {
        super(in);
    }

    public CAMHEDP5IPWN() {
        super();
    }

    /**
     * The null replaces the inherited value, so code working with this model must check for null
     * before using the URL.
     */
    @Override
    public String getVideoWithSoundUrl() {
        return null;
    }

    @Override
    public String cameraDescriptionTitle() {
        return "Heden Cloud 5.6";
    }

    @Override
    public int getPtzNmberOfWay() {
        return PTZ_8_WAY;
    }
}
