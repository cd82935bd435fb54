/*
 * Model on the CameraHD base that differs from its sibling models only in title and movement kind.
 * It keeps no state of its own and reads and writes its parcel entirely through the parent.
 */
package com.ng.foscam.Objects.HedenCameras;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * HD model absent from getArrayOfNoMotorized; it shares PTZ kind PTZ_4_WAY with CAMHD06MD0.
 */
public class CAMHD04MD0  extends CameraHD {
    public CAMHD04MD0(Parcel in) {
        super(in);
    }

    public CAMHD04MD0() {
    }

    @Override
    public String cameraDescriptionTitle() {
        return "Heden HD Grey";
    }

    @Override
    public int getPtzNmberOfWay() {
        return PTZ_4_WAY;
    }

    /**
     * Brings a parcelled instance back as CAMHD04MD0, so its title and movement kind survive the
     * trip between components.
     */
    public static final Parcelable.Creator<CAMHD04MD0> CREATOR = new Parcelable.Creator<CAMHD04MD0>() {
        @Override
        public CAMHD04MD0 createFromParcel(Parcel source) {
            return new CAMHD04MD0(source);
        }

        @Override
        public CAMHD04MD0[] newArray(int size) {
            return new CAMHD04MD0[size];
        }
    };
}
