/*
 * Adapts a LiveCallbacks.DoneListener notification into IHostBusiness.DoneCallback.onDone and
 * accepts a null callback.
 */
package com.ss.android.ugc.aweme.live.livehostimpl;

import com.bytedance.android.livehostapi.business.IHostBusiness;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.live.LiveCallbacks;

public final class HostBusinessCallback implements LiveCallbacks.DoneListener {
    public static ChangeQuickRedirect patchRedirect;
    final IHostBusiness.DoneCallback callback;
    final HostBusinessImpl owner;

    HostBusinessCallback(HostBusinessImpl hostBusinessImpl, IHostBusiness.DoneCallback doneCallback) {
        this.owner = hostBusinessImpl;
        this.callback = doneCallback;
    }

    public final void notifyDone() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 131663).isSupported) {
            return;
        }
        // A null callback makes notifyDone do nothing instead of throwing.
        if (this.callback != null) {
            this.callback.onDone();
        }
    }
}
