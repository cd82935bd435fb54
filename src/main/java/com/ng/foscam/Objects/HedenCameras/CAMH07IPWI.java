/*
 * Camera model on the CameraMJPEG base with a fixed view: it reports PTZ_0_WAY, matching its entry
 * in getArrayOfNoMotorized, plus its own title.
 */
package com.ng.foscam.Objects.HedenCameras;

import android.os.Parcel;
import android.os.Parcelable;

public class CAMH07IPWI extends CameraMJPEG {
    public CAMH07IPWI(Parcel in) {
        super(in);
    }

    public CAMH07IPWI() {
    }

    @Override
    public String cameraDescriptionTitle() {
        return "Heden 7.1";
    }

    @Override
    public int getPtzNmberOfWay() {
        return PTZ_0_WAY;
    }

    /**
     * Recreates this exact class from a parcel, reading the fields through the parent constructor.
     */
    public static final Parcelable.Creator<CAMH07IPWI> CREATOR = new Parcelable.Creator<CAMH07IPWI>() {
        @Override
        public CAMH07IPWI createFromParcel(Parcel source) {
            return new CAMH07IPWI(source);
        }

        @Override
        public CAMH07IPWI[] newArray(int size) {
            return new CAMH07IPWI[size];
        }
    };
}
