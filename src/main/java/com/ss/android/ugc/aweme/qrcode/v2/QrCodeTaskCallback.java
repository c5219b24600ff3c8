/*
 * Scan-complete callback bound to one activity and one content string; onComplete queues
 * QrCodeTaskCallable on TaskExecutors.DEFAULT so handleScanContent runs there rather than on the
 * thread that reported completion.
 */
package com.ss.android.ugc.aweme.qrcode.v2;

import bolts.Task;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.base.TaskExecutors;

public final class QrCodeTaskCallback implements ScanQRCodeActivityV2.ScanCompleteCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final ScanQRCodeActivityV2 activity;
    private final String content;

    QrCodeTaskCallback(ScanQRCodeActivityV2 scanQRCodeActivityV2, String content) {
        this.activity = scanQRCodeActivityV2;
        this.content = content;
    }

    @Override
    public final void onComplete() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 162206).isSupported) {
            ScanQRCodeActivityV2 scanActivity = this.activity;
            String scanContent = this.content;
            // The activity-level hook is checked before queuing; if a patch takes it, no task is
            // created.
            if (!PatchProxy.proxy(new Object[]{scanContent}, scanActivity, ScanQRCodeActivityV2.changeQuickRedirect, false, 162266).isSupported) {
                Task.call(new QrCodeTaskCallable(scanActivity, scanContent), TaskExecutors.DEFAULT);
            }
        }
    }
}
