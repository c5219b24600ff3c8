/*
 * Adapts a WeakHandler callback to FeBridgeMethod: each message delivered to handleMsg is
 * forwarded to the host together with the fixed code captured at construction.
 */
package com.ss.android.ugc.aweme.fe.method;

import android.os.Message;

import com.bytedance.common.utility.collection.WeakHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class HandlerMessageCallback implements WeakHandler.IHandler {
    public static ChangeQuickRedirect patchRedirect;
    private final FeBridgeMethod host;
    private final int messageWhat;

    HandlerMessageCallback(FeBridgeMethod host, int messageWhat) {
        this.host = host;
        this.messageWhat = messageWhat;
    }

    public final void handleMsg(Message message) {
        // When the proxy reports the call as handled, the forward to the host is skipped.
        if (!PatchProxy.proxy(new Object[]{message}, this, patchRedirect, false, 97497).isSupported) {
            this.host.handleMessage(this.messageWhat, message);
        }
    }
}
