/*
 * Forwards each Activity emitted on an RxJava stream to onActivityStarted of the wrapped
 * callbacks.
 */
package com.ss.android.ugc.aweme.live.livehostimpl;

import android.app.Activity;
import android.app.Application.ActivityLifecycleCallbacks;

import com.bytedance.android.livehostapi.foundation.lifecycle.HostLifecycleCallbacks;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class ActivityStartedConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final HostLifecycleCallbacks callbacks;

    ActivityStartedConsumer(HostLifecycleCallbacks hostLifecycleCallbacks) {
        this.callbacks = hostLifecycleCallbacks;
    }

    /**
     * The callbacks object must also implement Application.ActivityLifecycleCallbacks, and each
     * item must be an Activity, or the casts throw ClassCastException. A null item reaches the
     * callback as null.
     */
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 131599).isSupported) {
            return;
        }
        ((ActivityLifecycleCallbacks) this.callbacks).onActivityStarted((Activity) obj);
    }
}
