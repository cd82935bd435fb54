/*
 * Camera model built on CameraCloud that only sets a fixed title and a PTZ direction count; the
 * Parcel constructor hands all reading to the parent, so the parcel layout is whatever CameraCloud
 * defines.
 */
package com.ng.foscam.Objects.HedenCameras;

import android.os.Parcel;
import android.os.Parcelable;

public class CAMHP4IPWE extends CameraCloud {
    /**
     * Kept public, static and named CREATOR so Android can recreate instances from a Parcel.
     */
    public static final Parcelable.Creator<CAMHP4IPWE> CREATOR = new Parcelable.Creator<CAMHP4IPWE>() {
        @Override
        public CAMHP4IPWE createFromParcel(Parcel in) {
            return new CAMHP4IPWE(in);
        }

        @Override
        public CAMHP4IPWE[] newArray(int size) {
            return new CAMHP4IPWE[size];
        }
    };

    public CAMHP4IPWE(Parcel in) {
        super(in);
    }

    public CAMHP4IPWE() {
        super();
    }

    @Override
    public String cameraDescriptionTitle() {
        return "Heden Cloud 3.4";
    }

    /**
     * The fixed PTZ_0_WAY is shared with CAMHP1IPWI, CAMHP6IPWE and CAMHP7IPWI.
     */
    @Override
    public int getPtzNmberOfWay() {
        return PTZ_0_WAY;
    }
}
