package com.ng.foscam.Class.BroadcastHelper;

import com.ng.foscam.Objects.CameraModel;
import com.ng.foscam.Objects.HedenCameras.CameraHD;

/**
 * Finds the CameraHD cameras on the Wi-Fi network (family HD, UDP port 10002).
 */
public class BroadcastHedenHD extends BroadcastHeden {
    public static final int PORT = 10002;

    public BroadcastHedenHD() {
        super("HD", PORT);
    }

    public void askForHD() {
        ask();
    }

    @Override
    CameraModel newCamera() {
        return new CameraHD();
    }
}
