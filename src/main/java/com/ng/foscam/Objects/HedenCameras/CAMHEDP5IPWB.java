/*
 * Camera model built on CameraCloud that fixes a title and a PTZ direction count and overrides the
 * sound video URL to null; both constructors pass straight to the parent.
 */
package com.ng.foscam.Objects.HedenCameras;

import android.os.Parcel;
import android.os.Parcelable;

public class CAMHEDP5IPWB extends CameraCloud {
    public static final Parcelable.Creator<CAMHEDP5IPWB> CREATOR = new Parcelable.Creator<CAMHEDP5IPWB>() {
        @Override
        public CAMHEDP5IPWB createFromParcel(Parcel in) {
            return new CAMHEDP5IPWB(in);
        }

        @Override
        public CAMHEDP5IPWB[] newArray(int size) {
            return new CAMHEDP5IPWB[size];
        }
    };

    public CAMHEDP5IPWB(Parcel in) {
        super(in);
    }

    public CAMHEDP5IPWB() {
        super();
    }

    /**
     * Callers must handle null here, since this model yields no URL whatever its instance state.
     */
    @Override
    public String getVideoWithSoundUrl() {
        return null;
    }

    @Override
    public String cameraDescriptionTitle() {
        return "Heden Cloud 5.6";
    }

    @Override
    public int getPtzNmberOfWay() {
        return PTZ_8_WAY;
    }
}
