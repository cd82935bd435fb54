/*
 * Camera model on the CameraMJPEG base that changes only its title and PTZ kind. Both constructors
 * defer to the parent, and the Parcel one reads the parent's fields in the parent's order.
 */
package com.ng.foscam.Objects.HedenCameras;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * MJPEG model absent from getArrayOfNoMotorized; its PTZ kind is PTZ_8_WAY, unlike CAMH04IPWE
 * and CAMH07IPWI.
 */
public class CAMH06IPWE extends CameraMJPEG {
    public CAMH06IPWE(Parcel in) {
        super(in);
    }

    public CAMH06IPWE() {}

    @Override
    public String cameraDescriptionTitle() {
        return "Heden 6.1";
    }

    @Override
    public int getPtzNmberOfWay() {
        return PTZ_8_WAY;
    }

    /**
     * Lets unparcelling produce a CAMH06IPWE rather than its parent type, so its overrides still
     * apply afterwards.
     */
    public static final Parcelable.Creator<CAMH06IPWE> CREATOR = new Parcelable.Creator<CAMH06IPWE>() {
        @Override
        public CAMH06IPWE createFromParcel(Parcel source) {
            return new CAMH06IPWE(source);
        }

        @Override
        public CAMH06IPWE[] newArray(int size) {
            return new CAMH06IPWE[size];
        }
    };
}
