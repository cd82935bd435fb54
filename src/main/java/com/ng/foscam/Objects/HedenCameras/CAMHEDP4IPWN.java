/*
 * Camera model built on CameraCloud that fixes its title and PTZ direction count, leaving all
 * parceling to the parent's constructors.
 */
package com.ng.foscam.Objects.HedenCameras;

import android.os.Parcel;
import android.os.Parcelable;

public class CAMHEDP4IPWN extends CameraCloud {
    public static final Parcelable.Creator<CAMHEDP4IPWN> CREATOR = new Parcelable.Creator<CAMHEDP4IPWN>() {
        @Override
        public CAMHEDP4IPWN createFromParcel(Parcel in) {
            return new CAMHEDP4IPWN(in);
        }

        @Override
        public CAMHEDP4IPWN[] newArray(int size) {
            return new CAMHEDP4IPWN[size];
        }
    };

    public CAMHEDP4IPWN(Parcel in) {
        super(in);
    }

    public CAMHEDP4IPWN() {
        super();
    }


    /**
     * This title is exactly the one CAMHEDP4IPWB returns, so the title alone cannot tell these two
     * models apart.
     */
    @Override
    public String cameraDescriptionTitle() {
        return "Heden Cloud 2.4";
    }

    @Override
    public int getPtzNmberOfWay() {
        return PTZ_8_WAY;
    }
}
