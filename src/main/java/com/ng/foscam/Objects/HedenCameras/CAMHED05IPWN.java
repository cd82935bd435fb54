/*
 * Model on the CameraMJPEG base that reports PTZ_8_WAY, shares its title string with CAMHED05IPWB,
 * and gives no with-sound video address.
 */
package com.ng.foscam.Objects.HedenCameras;

import android.os.Parcel;
import android.os.Parcelable;

public class CAMHED05IPWN extends CameraMJPEG {
    public CAMHED05IPWN(Parcel in) {
        super(in);
    }

    public CAMHED05IPWN() {
    }

    /**
     * Returns null whatever the parent class would give, so callers get no with-sound URL for this
     * model.
     */
    @Override
    public String getVideoWithSoundUrl() {
        return null;
    }

    @Override
    public String cameraDescriptionTitle() {
        return "Heden 5.5";
    }

    @Override
    public int getPtzNmberOfWay() {
        return PTZ_8_WAY;
    }

    public static final Parcelable.Creator<CAMHED05IPWN> CREATOR = new Parcelable.Creator<CAMHED05IPWN>() {
        @Override
        public CAMHED05IPWN createFromParcel(Parcel source) {
            return new CAMHED05IPWN(source);
        }

        @Override
        public CAMHED05IPWN[] newArray(int size) {
            return new CAMHED05IPWN[size];
        }
    };
}
