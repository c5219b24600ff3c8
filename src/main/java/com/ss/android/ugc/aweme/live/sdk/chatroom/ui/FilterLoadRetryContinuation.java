/*
 * Bolts continuation that behaves like FilterLoadContinuation. Unless a Robust patch handles the
 * call, it passes the completed task to the broadcast view's continueLoadFilter and returns that
 * method's result unchanged.
 */
package com.ss.android.ugc.aweme.live.sdk.chatroom.ui;

import bolts.Continuation;
import bolts.Task;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class FilterLoadRetryContinuation implements Continuation {
    public static ChangeQuickRedirect patchRedirect;
    private final TTLiveBroadcastView broadcastView;

    FilterLoadRetryContinuation(TTLiveBroadcastView broadcastView2) {
        this.broadcastView = broadcastView2;
    }

    public final Object then(Task task) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{task}, this, patchRedirect, false, 132033);
        return proxy.isSupported ? proxy.result : this.broadcastView.continueLoadFilter(task);
    }
}
