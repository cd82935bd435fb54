/*
 * Model on the CameraHD base that reports PTZ_0_WAY, as its listing in getArrayOfNoMotorized
 * suggests, and its own title. It keeps no state of its own.
 */
package com.ng.foscam.Objects.HedenCameras;

import android.os.Parcel;
import android.os.Parcelable;

public class CAMHD02FX0 extends CameraHD {
    public CAMHD02FX0(Parcel in) {
        super(in);
    }

    public CAMHD02FX0() {
    }

    @Override
    public String cameraDescriptionTitle() {
        return "Heden HD";
    }

    @Override
    public int getPtzNmberOfWay() {
        return PTZ_0_WAY;
    }

    /**
     * Brings an instance back from a parcel as CAMHD02FX0 instead of a parent type, with fields
     * read by the parent constructor.
     */
    public static final Parcelable.Creator<CAMHD02FX0> CREATOR = new Parcelable.Creator<CAMHD02FX0>() {
        @Override
        public CAMHD02FX0 createFromParcel(Parcel source) {
            return new CAMHD02FX0(source);
        }

        @Override
        public CAMHD02FX0[] newArray(int size) {
            return new CAMHD02FX0[size];
        }
    };
}
