/*
 * Model on the CameraMJPEG base that reports PTZ_8_WAY and shares its title string with
 * CAMHED04IPWN. It adds no state, so the two classes differ only in type.
 */
package com.ng.foscam.Objects.HedenCameras;

import android.os.Parcel;
import android.os.Parcelable;

public class CAMHED04IPWB extends CameraMJPEG {
    public CAMHED04IPWB(Parcel in) {
        super(in);
    }

    public CAMHED04IPWB() {
    }

    @Override
    public String cameraDescriptionTitle() {
        return "Heden 2.2";
    }

    @Override
    public int getPtzNmberOfWay() {
        return PTZ_8_WAY;
    }

    /**
     * Lets unparcelling produce a CAMHED04IPWB rather than its parent type.
     */
    public static final Parcelable.Creator<CAMHED04IPWB> CREATOR = new Parcelable.Creator<CAMHED04IPWB>() {
        @Override
        public CAMHED04IPWB createFromParcel(Parcel source) {
            return new CAMHED04IPWB(source);
        }

        @Override
        public CAMHED04IPWB[] newArray(int size) {
            return new CAMHED04IPWB[size];
        }
    };
}
