/*
 * Model on the CameraMJPEG base that reports PTZ_8_WAY, shares its title string with CAMHED05IPWN,
 * and gives no with-sound video address.
 */
package com.ng.foscam.Objects.HedenCameras;

import android.os.Parcel;
import android.os.Parcelable;

public class CAMHED05IPWB  extends CameraMJPEG {
    public CAMHED05IPWB(Parcel in) {
        super(in);
    }

    public CAMHED05IPWB() {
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

    public static final Parcelable.Creator<CAMHED05IPWB> CREATOR = new Parcelable.Creator<CAMHED05IPWB>() {
        @Override
        public CAMHED05IPWB createFromParcel(Parcel source) {
            return new CAMHED05IPWB(source);
        }

        @Override
        public CAMHED05IPWB[] newArray(int size) {
            return new CAMHED05IPWB[size];
        }
    };
}
