/*
 * Camera model built on CameraCloud that fixes its title and PTZ direction count; the no-argument
 * and Parcel constructors each just call the matching parent constructor.
 */
package com.ng.foscam.Objects.HedenCameras;

import android.os.Parcel;
import android.os.Parcelable;

public class CAMHP7IPWI extends CameraCloud {
    public static final Parcelable.Creator<CAMHP7IPWI> CREATOR = new Parcelable.Creator<CAMHP7IPWI>() {
        @Override
        public CAMHP7IPWI createFromParcel(Parcel in) {
            return new CAMHP7IPWI(in);
        }

        @Override
        public CAMHP7IPWI[] newArray(int size) {
            return new CAMHP7IPWI[size];
        }
    };

    public CAMHP7IPWI(Parcel in) {
        super(in);
    }

    public CAMHP7IPWI() {
        super();
    }


    @Override
    public String cameraDescriptionTitle() {
        // Unlike the CAMHEDP B and N pairs, which share titles, this title is unique among these
        // models.
        return "Heden Cloud 7.2";
    }

    @Override
    public int getPtzNmberOfWay() {
        return PTZ_0_WAY;
    }
}
