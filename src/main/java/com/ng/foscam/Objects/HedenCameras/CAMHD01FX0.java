/*
 * Model on the CameraHD base that reports PTZ_0_WAY, in line with its listing in
 * getArrayOfNoMotorized, and its own title. It stores nothing of its own.
 */
package com.ng.foscam.Objects.HedenCameras;

import android.os.Parcel;
import android.os.Parcelable;

public class CAMHD01FX0  extends CameraHD {
    public CAMHD01FX0(Parcel in) {
        super(in);
    }

    public CAMHD01FX0() {
    }

    @Override
    public String cameraDescriptionTitle() {
        return "Heden HD 1 LED";
    }

    @Override
    public int getPtzNmberOfWay() {
        return PTZ_0_WAY;
    }

    /**
     * Brings an instance back from a parcel as CAMHD01FX0 instead of a parent type, with fields
     * read by the parent constructor.
     */
    public static final Parcelable.Creator<CAMHD01FX0> CREATOR = new Parcelable.Creator<CAMHD01FX0>() {
        @Override
        public CAMHD01FX0 createFromParcel(Parcel source) {
            return new CAMHD01FX0(source);
        }

        @Override
        public CAMHD01FX0[] newArray(int size) {
            return new CAMHD01FX0[size];
        }
    };
}
