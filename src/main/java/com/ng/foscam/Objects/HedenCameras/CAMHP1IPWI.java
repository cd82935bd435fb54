package com.ng.foscam.Objects.HedenCameras;

import android.os.Parcel;
import android.os.Parcelable;

public class CAMHP1IPWI extends CameraCloud {
    public static final Parcelable.Creator<CAMHP1IPWI> CREATOR = new Parcelable.Creator<CAMHP1IPWI>() {
        @Override
        public CAMHP1IPWI createFromParcel(Parcel in) {
            return new CAMHP1IPWI(in);
        }

        @Override
        public CAMHP1IPWI[] newArray(int size) {
            return new CAMHP1IPWI[size];
        }
    };

    /**
     * Has no fields of its own, so the parent reads all state.
     */
    public CAMHP1IPWI(Parcel in) {
        super(in);
    }

    public CAMHP1IPWI() {
        super();
    }

    @Override
    public String cameraDescriptionTitle() {
        return "Heden Cloud 1.7";
    }

    /**
     * Returns PTZ_0_WAY, unlike the PTZ_8_WAY of the CAMHEDP models; the value is fixed per class
     * and does not depend on instance state.
     */
    @Override
    public int getPtzNmberOfWay() {
        return PTZ_0_WAY;
    }
}
