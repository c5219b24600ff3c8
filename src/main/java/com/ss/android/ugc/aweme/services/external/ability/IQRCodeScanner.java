package com.ss.android.ugc.aweme.services.external.ability;

/**
 * The camera's code scanner. A code read on the preview is posted to the effect engine's
 * MessageCenter as MESSAGE_CODE_READ with the code's text.
 */
public interface IQRCodeScanner {
    /** The message type of a code read on the preview. */
    int MESSAGE_CODE_READ = 0x51;
    /** Scans for QR codes. */
    int SCAN_QR_CODE = 1;

    /** Starts or stops reading codes of the given kind from the preview. */
    void enableCameraScan(boolean enable, int scanType);

    /** Puts the effect (its unzipped folder and id) on the preview under the tag. */
    void switchEffectWithTag(String effectPath, int effectId, String tag, String extra);

    /** Closes the camera. */
    void release();
}
