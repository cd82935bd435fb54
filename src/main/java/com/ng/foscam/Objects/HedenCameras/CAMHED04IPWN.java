/*
 * Model on the CameraMJPEG base that reports PTZ_8_WAY and shares its title string with
 * CAMHED04IPWB. It adds no state, so the two classes differ only in type.
 */
package com.ng.foscam.Objects.HedenCameras;

import android.os.Parcel;
import android.os.Parcelable;

public class CAMHED04IPWN extends CameraMJPEG {
    public CAMHED04IPWN(Parcel in) {
        super(in);
    }

    public CAMHED04IPWN() {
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
     * Lets unparcelling produce a CAMHED04IPWN rather than its parent type.
     */
    public static final Parcelable.Creator<CAMHED04IPWN> CREATOR = new Parcelable.Creator<CAMHED04IPWN>() {
        @Override
        public CAMHED04IPWN createFromParcel(Parcel source) {
            return new CAMHED04IPWN(source);
        }

        @Override
        public CAMHED04IPWN[] newArray(int size) {
            return new CAMHED04IPWN[size];
        }
    };
}
