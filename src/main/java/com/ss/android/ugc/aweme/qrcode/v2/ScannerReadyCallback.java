/*
 * Camera-ready callback that receives the scanner object, stores it on the activity, passes it to
 * scannerHolder if one exists and calls onScannerReady, then fires an optional
 * ScanCompleteCallback. The completion callback runs whether or not a scanner arrived, so a
 * callback such as PreviewCompleteCallback or QrCodeTaskCallback still gets onComplete when the
 * camera yields null.
 */
package com.ss.android.ugc.aweme.qrcode.v2;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.services.external.ability.IAVCameraService;
import com.ss.android.ugc.aweme.services.external.ability.IQRCodeScanner;

public final class ScannerReadyCallback implements IAVCameraService.IAVCameraReadyCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final ScanQRCodeActivityV2 activity;
    private final ScanQRCodeActivityV2.ScanCompleteCallback callback;

    ScannerReadyCallback(ScanQRCodeActivityV2 scanQRCodeActivityV2, ScanQRCodeActivityV2.ScanCompleteCallback scanCompleteCallback) {
        this.activity = scanQRCodeActivityV2;
        this.callback = scanCompleteCallback;
    }

    public final void finish(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 162201).isSupported) {
            ScanQRCodeActivityV2 scanActivity = this.activity;
            ScanQRCodeActivityV2.ScanCompleteCallback completeCallback = this.callback;
            // Any object that is not an IQRCodeScanner throws ClassCastException here; null casts
            // through and skips the scanner branch.
            IQRCodeScanner scanner = (IQRCodeScanner) obj;
            if (!PatchProxy.proxy(new Object[]{completeCallback, scanner}, scanActivity, ScanQRCodeActivityV2.changeQuickRedirect, false, 162258).isSupported) {
                // Store the ready scanner and hand it on before signalling completion
                if (scanner != null) {
                    scanActivity.qrCodeScanner = scanner;
                    if (scanActivity.scannerHolder != null) {
                        scanActivity.scannerHolder.setScanner(scanActivity.qrCodeScanner);
                    }
                    scanActivity.onScannerReady();
                }
                // Runs after the scanner is stored, so onComplete work can use qrCodeScanner; with
                // a null scanner it runs anyway and the field keeps whatever value it had before.
                if (completeCallback != null) {
                    completeCallback.onComplete();
                }
            }
        }
    }
}
