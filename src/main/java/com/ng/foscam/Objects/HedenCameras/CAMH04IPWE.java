/*
 * Camera model on the CameraMJPEG base that reports PTZ_0_WAY and its own title. It adds no
 * fields, so its parcel layout is the parent's.
 */
package com.ng.foscam.Objects.HedenCameras;

import android.os.Parcel;
import android.os.Parcelable;

public class CAMH04IPWE extends CameraMJPEG {
    public CAMH04IPWE(Parcel in) {
        super(in);
    }

    public CAMH04IPWE() {
    }

    @Override
    public String cameraDescriptionTitle() {
        return "Heden 3.3";
    }

    @Override
    public int getPtzNmberOfWay() {
        return PTZ_0_WAY;
    }

    /**
     * Lets a parcelled instance come back as CAMH04IPWE rather than as its parent type.
     */
    public static final Parcelable.Creator<CAMH04IPWE> CREATOR = new Parcelable.Creator<CAMH04IPWE>() {
        @Override
        public CAMH04IPWE createFromParcel(Parcel source) {
            return new CAMH04IPWE(source);
        }

        @Override
        public CAMH04IPWE[] newArray(int size) {
            return new CAMH04IPWE[size];
        }
    };
}
