/*
 * Model on the CameraHD base that overrides only its title and movement kind. It keeps no state of
 * its own and leaves parcel reading and writing to the parent.
 */
package com.ng.foscam.Objects.HedenCameras;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * HD model absent from getArrayOfNoMotorized, yet it returns PTZ kind PTZ_0_WAY like the listed
 * HD models.
 */
public class CAMHD08MD0  extends CameraHD {
    public CAMHD08MD0(Parcel in) {
        super(in);
    }

    public CAMHD08MD0() {
    }

    @Override
    public String cameraDescriptionTitle() {
        return "Heden HD Dome";
    }

    @Override
    public int getPtzNmberOfWay() {
        return PTZ_0_WAY;
    }

    /**
     * Brings a parcelled instance back as CAMHD08MD0, so its title and PTZ_0_WAY survive the trip
     * between components.
     */
    public static final Parcelable.Creator<CAMHD08MD0> CREATOR = new Parcelable.Creator<CAMHD08MD0>() {
        @Override
        public CAMHD08MD0 createFromParcel(Parcel source) {
            return new CAMHD08MD0(source);
        }

        @Override
        public CAMHD08MD0[] newArray(int size) {
            return new CAMHD08MD0[size];
        }
    };
}
