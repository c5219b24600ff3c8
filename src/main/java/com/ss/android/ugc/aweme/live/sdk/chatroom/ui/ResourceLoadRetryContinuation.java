/*
 * Bolts continuation with the same flow as ResourceLoadContinuation. Its own patch hook is checked
 * first, then a static hook keyed on the view and the task. Only when neither reports support does
 * it return the broadcast view's continueLoadResource result for the completed task.
 */
package com.ss.android.ugc.aweme.live.sdk.chatroom.ui;

import bolts.Continuation;
import bolts.Task;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ResourceLoadRetryContinuation implements Continuation {
    public static ChangeQuickRedirect patchRedirect;
    private final TTLiveBroadcastView broadcastView;

    ResourceLoadRetryContinuation(TTLiveBroadcastView broadcastView2) {
        this.broadcastView = broadcastView2;
    }

    public final Object then(Task task) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{task}, this, patchRedirect, false, 132035);
        if (proxy.isSupported) {
            return proxy.result;
        }
        TTLiveBroadcastView view = this.broadcastView;
        // Patch hook of the static helper this callback was generated from
        PatchProxyResult helperProxy = PatchProxy.proxy(new Object[]{view, task}, null, TTLiveBroadcastView$1.patchRedirect, true, 132042);
        if (helperProxy.isSupported) {
            return (Task) helperProxy.result;
        }
        return view.continueLoadResource(task);
    }
}
