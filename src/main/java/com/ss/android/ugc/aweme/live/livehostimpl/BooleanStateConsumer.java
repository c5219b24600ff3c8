/*
 * Passes each Boolean from an RxJava stream to onStateChanged of the wrapped
 * HostLifecycleCallbacks, always with false as the second argument.
 */
package com.ss.android.ugc.aweme.live.livehostimpl;

import com.bytedance.android.livehostapi.foundation.lifecycle.HostLifecycleCallbacks;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class BooleanStateConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final HostLifecycleCallbacks callbacks;

    BooleanStateConsumer(HostLifecycleCallbacks hostLifecycleCallbacks) {
        this.callbacks = hostLifecycleCallbacks;
    }

    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 131610).isSupported) {
            return;
        }
        Boolean state = (Boolean) obj;
        // A second proxy check, keyed on LiveHostAppImpl's redirect, can take over the forwarding.
        // A null Boolean is forwarded as it is.
        if (!PatchProxy.proxy(new Object[]{this.callbacks, state}, null, LiveHostAppImpl.patchRedirect, true, 131630).isSupported) {
            this.callbacks.onStateChanged(state, false);
        }
    }
}
