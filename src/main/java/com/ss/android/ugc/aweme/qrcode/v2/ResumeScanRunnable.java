/*
 * Runnable that re-enables scanning on the activity: it clears the scanPaused and scanLocked flags
 * and, when a scanner has been attached, turns camera scanning back on using the current
 * scanConfig value.
 */
package com.ss.android.ugc.aweme.qrcode.v2;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ResumeScanRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final ScanQRCodeActivityV2 activity;

    ResumeScanRunnable(ScanQRCodeActivityV2 scanQRCodeActivityV2) {
        this.activity = scanQRCodeActivityV2;
    }

    @Override
    public final void run() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 162202).isSupported) {
            ScanQRCodeActivityV2 scanActivity = this.activity;
            if (!PatchProxy.proxy(new Object[0], scanActivity, ScanQRCodeActivityV2.changeQuickRedirect, false, 162276).isSupported) {
                // Both flags are cleared even when qrCodeScanner is still null; only the camera
                // call depends on the scanner.
                scanActivity.scanPaused = false;
                scanActivity.scanLocked = false;
                if (scanActivity.qrCodeScanner != null) {
                    // scanConfig.get() is read at run time, so the latest config applies rather
                    // than the one present when this runnable was created.
                    scanActivity.qrCodeScanner.enableCameraScan(true, scanActivity.scanConfig.get());
                }
            }
        }
    }
}
