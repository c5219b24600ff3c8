/*
 * Relays activity-created events from an RxJava stream to a HostLifecycleCallbacks. Each
 * ActivityLifecycleEvents.ActivityEvent is unpacked into its activity and its saved-state bundle.
 */
package com.ss.android.ugc.aweme.live.livehostimpl;

import com.bytedance.android.livehostapi.foundation.lifecycle.HostLifecycleCallbacks;
import com.bytedance.ies.ugc.appcontext.ActivityLifecycleEvents;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class ActivityCreatedConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final HostLifecycleCallbacks callbacks;

    ActivityCreatedConsumer(HostLifecycleCallbacks hostLifecycleCallbacks) {
        this.callbacks = hostLifecycleCallbacks;
    }

    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 131598).isSupported) {
            return;
        }
        // Each item must be an ActivityEvent; any other type throws ClassCastException here.
        ActivityLifecycleEvents.ActivityEvent event = (ActivityLifecycleEvents.ActivityEvent) obj;
        // A second proxy check, keyed on LiveHostAppImpl's redirect, can take over the forwarding.
        // Otherwise null events are dropped rather than passed on.
        if (!PatchProxy.proxy(new Object[]{this.callbacks, event}, null, LiveHostAppImpl.patchRedirect, true, 131636).isSupported && event != null) {
            this.callbacks.onActivityCreated(event.activity, event.bundle);
        }
    }
}
