package com.ng.foscam.Class.BroadcastHelper;

import com.ng.foscam.Objects.CameraModel;
import com.ng.foscam.Objects.HedenCameras.CameraMJPEG;

/**
 * Finds the CameraMJPEG cameras on the Wi-Fi network (family MJPEG, UDP port 10000).
 */
public class BroadcastHedenRegular extends BroadcastHeden {
    public static final int PORT = 10000;

    public BroadcastHedenRegular() {
        super("MJPEG", PORT);
    }

    public void askForRegular() {
        ask();
    }

    @Override
    CameraModel newCamera() {
        return new CameraMJPEG();
    }
}
