package com.ss.android.ugc.aweme.services.external.ability;

import android.app.Activity;

/** What the creation tools offer other modules about the camera: a QR code scanner on its preview. */
public interface IAVCameraService {
    /** Opens the camera for scanning in the activity and hands an IQRCodeScanner (or null when there is no camera) to the callback. */
    void openQRCodeScanner(Activity activity, IAVCameraReadyCallback callback);

    /** Called once with what was asked for, or null when it could not be had. */
    interface IAVCameraReadyCallback {
        void finish(Object result);
    }
}
