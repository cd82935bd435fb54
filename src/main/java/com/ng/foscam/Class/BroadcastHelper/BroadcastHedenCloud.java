package com.ng.foscam.Class.BroadcastHelper;

import com.ng.foscam.Objects.CameraModel;
import com.ng.foscam.Objects.HedenCameras.CameraCloud;

/**
 * Finds the CameraCloud cameras on the Wi-Fi network (family CLOUD, UDP port 10001).
 */
public class BroadcastHedenCloud extends BroadcastHeden {
    public static final int PORT = 10001;

    public BroadcastHedenCloud() {
        super("CLOUD", PORT);
    }

    public void askForCloud() {
        ask();
    }

    @Override
    CameraModel newCamera() {
        return new CameraCloud();
    }
}
