/*
 * Callback interface handing a found CameraModel to its implementer.
 */
package com.ng.foscam.Class;

import com.ng.foscam.Objects.CameraModel;

public interface OnCameraBroadcastFound {
    void cameraFound(CameraModel cameraModel);
}
