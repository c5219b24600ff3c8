/*
 * Adapts a live-SDK LiveAction.Callback to the port's LivePort.Callback by passing onDone straight
 * through.
 */
package com.ss.android.ugc.aweme.initializer;

import com.bytedance.android.livesdkapi.depend.model.live.LiveAction;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.port.in.LivePort;

public final class ForwardingCallback implements LiveAction.Callback {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final LivePort.Callback callback;

    ForwardingCallback(LivePort.Callback callback) {
        this.callback = callback;
    }

    public final void onDone() {
        // The wrapped callback must be non-null. When a patch claims the call, onDone is not
        // forwarded.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 127726).isSupported) {
            this.callback.onDone();
        }
    }
}
