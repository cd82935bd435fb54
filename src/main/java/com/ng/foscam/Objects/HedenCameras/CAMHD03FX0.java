/*
 * Model on the CameraHD base that reports PTZ_0_WAY, matching its listing in
 * getArrayOfNoMotorized, and its own title. It keeps no state of its own.
 */
package com.ng.foscam.Objects.HedenCameras;

import android.os.Parcel;
import android.os.Parcelable;

public class CAMHD03FX0  extends CameraHD {
    public CAMHD03FX0(Parcel in) {
        super(in);
    }

    public CAMHD03FX0() {
    }

    @Override
    public String cameraDescriptionTitle() {
        return "Heden HD 2 LED";
    }

    @Override
    public int getPtzNmberOfWay() {
        return PTZ_0_WAY;
    }

    /**
     * Brings an instance back from a parcel as CAMHD03FX0 instead of a parent type, with fields
     * read by the parent constructor.
     */
    public static final Parcelable.Creator<CAMHD03FX0> CREATOR = new Parcelable.Creator<CAMHD03FX0>() {
        @Override
        public CAMHD03FX0 createFromParcel(Parcel source) {
            return new CAMHD03FX0(source);
        }

        @Override
        public CAMHD03FX0[] newArray(int size) {
            return new CAMHD03FX0[size];
        }
    };
}
