/*
 * Camera model built on CameraCloud with a fixed title and PTZ direction count, relying on the
 * parent for all parcel handling.
 */
package com.ng.foscam.Objects.HedenCameras;

import android.os.Parcel;
import android.os.Parcelable;

public class CAMHP6IPWE extends CameraCloud {
    public static final Parcelable.Creator<CAMHP6IPWE> CREATOR = new Parcelable.Creator<CAMHP6IPWE>() {
        @Override
        public CAMHP6IPWE createFromParcel(Parcel in) {
            return new CAMHP6IPWE(in);
        }

        @Override
        public CAMHP6IPWE[] newArray(int size) {
            return new CAMHP6IPWE[size];
        }
    };

    public CAMHP6IPWE(Parcel in) {
        super(in);
    }

    public CAMHP6IPWE() {
        super();
    }


    @Override
    public String cameraDescriptionTitle() {
        return "Heden Cloud 6.2";
    }

    @Override
    public int getPtzNmberOfWay() {
        // This is the same fixed value CAMHP1IPWI, CAMHP4IPWE and CAMHP7IPWI return, and no
        // instance data can change it.
        return PTZ_0_WAY;
    }
}
