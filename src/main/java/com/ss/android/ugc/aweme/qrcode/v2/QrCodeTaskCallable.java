/*
 * Task body that passes one scanned content string to the activity's handleScanContent and returns
 * null; QrCodeTaskCallback submits it on TaskExecutors.DEFAULT. Like PreviewCompleteCallable it
 * checks two patch hooks, this callable's and then the activity's, and returns early if either is
 * taken.
 */
package com.ss.android.ugc.aweme.qrcode.v2;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.concurrent.Callable;

public final class QrCodeTaskCallable implements Callable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final ScanQRCodeActivityV2 activity;
    private final String content;

    QrCodeTaskCallable(ScanQRCodeActivityV2 scanQRCodeActivityV2, String content) {
        this.activity = scanQRCodeActivityV2;
        this.content = content;
    }

    @Override
    public final Object call() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 162207);
        if (proxy.isSupported) {
            return proxy.result;
        }
        ScanQRCodeActivityV2 scanActivity = this.activity;
        String scanContent = this.content;
        // The activity-level hook receives the content string, so a patch can handle it in place
        // of handleScanContent.
        PatchProxyResult activityProxy = PatchProxy.proxy(new Object[]{scanContent}, scanActivity, ScanQRCodeActivityV2.changeQuickRedirect, false, 162249);
        if (activityProxy.isSupported) {
            return activityProxy.result;
        }
        scanActivity.handleScanContent(scanContent);
        return null;
    }
}
