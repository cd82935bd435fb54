/*
 * Camera model built on CameraCloud that supplies only a fixed title and a PTZ direction count;
 * both constructors defer wholly to the parent, which handles any parcel data.
 */
package com.ng.foscam.Objects.HedenCameras;

import android.os.Parcel;
import android.os.Parcelable;

public class CAMHEDP4IPWB extends CameraCloud {
    /**
     * Android finds this field by the name CREATOR when unparceling, so renaming it breaks
     * restoring this model.
     */
    public static final Parcelable.Creator<CAMHEDP4IPWB> CREATOR = new Parcelable.Creator<CAMHEDP4IPWB>() {
        @Override
        public CAMHEDP4IPWB createFromParcel(Parcel in) {
            return new CAMHEDP4IPWB(in);
        }

        @Override
        public CAMHEDP4IPWB[] newArray(int size) {
            return new CAMHEDP4IPWB[size];
        }
    };

    public CAMHEDP4IPWB(Parcel in) {
        super(in);
    }

    public CAMHEDP4IPWB() {
        super();
    }


    @Override
    public String cameraDescriptionTitle() {
        return "Heden Cloud 2.4";
    }

    @Override
    public int getPtzNmberOfWay() {
        return PTZ_8_WAY;
    }
}
