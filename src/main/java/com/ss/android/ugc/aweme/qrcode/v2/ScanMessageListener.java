/*
 * Effect SDK message listener that forwards every received message, its type and three arguments
 * unchanged, to the activity's handleEffectMessage; no filtering happens here.
 */
package com.ss.android.ugc.aweme.qrcode.v2;

import com.bef.effectsdk.message.MessageCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ScanMessageListener implements MessageCenter.Listener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final ScanQRCodeActivityV2 activity;

    ScanMessageListener(ScanQRCodeActivityV2 scanQRCodeActivityV2) {
        this.activity = scanQRCodeActivityV2;
    }

    public final void onMessageReceived(int messageType, int arg1, int arg2, String arg3) {
        // A patch claiming this call stops the message from reaching the activity.
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(messageType), Integer.valueOf(arg1), Integer.valueOf(arg2), arg3}, this, changeQuickRedirect, false, 162200).isSupported) {
            this.activity.handleEffectMessage(messageType, arg1, arg2, arg3);
        }
    }
}
