/*
 * Bolts continuation for the broadcast view's resource loading: it passes the completed task to
 * the view's continueLoadResource and returns that result. Before that, it checks two Robust
 * hooks, its own and a static one keyed on the view and the task. Whichever hook reports support
 * first supplies the result instead.
 */
package com.ss.android.ugc.aweme.live.sdk.chatroom.ui;

import bolts.Continuation;
import bolts.Task;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ResourceLoadContinuation implements Continuation {
    public static ChangeQuickRedirect patchRedirect;
    private final TTLiveBroadcastView broadcastView;

    ResourceLoadContinuation(TTLiveBroadcastView broadcastView2) {
        this.broadcastView = broadcastView2;
    }

    public final Object then(Task loadResourceTask) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{loadResourceTask}, this, patchRedirect, false, 132034);
        if (proxy.isSupported) {
            return proxy.result;
        }
        TTLiveBroadcastView view = this.broadcastView;
        // Patch hook of the static helper this callback was generated from
        PatchProxyResult helperProxy = PatchProxy.proxy(new Object[]{view, loadResourceTask}, null, TTLiveBroadcastView$1.patchRedirect, true, 132046);
        if (helperProxy.isSupported) {
            return (Task) helperProxy.result;
        }
        return view.continueLoadResource(loadResourceTask);
    }
}
