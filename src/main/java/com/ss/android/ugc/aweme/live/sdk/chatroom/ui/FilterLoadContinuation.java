/*
 * Bolts continuation that hands the finished filter-loading task to the broadcast view's
 * continueLoadFilter and returns that call's value as its own result. A hot patch reached through
 * the Robust proxy supplies the result instead when it reports support.
 */
package com.ss.android.ugc.aweme.live.sdk.chatroom.ui;

import bolts.Continuation;
import bolts.Task;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class FilterLoadContinuation implements Continuation {
    public static ChangeQuickRedirect patchRedirect;
    private final TTLiveBroadcastView broadcastView;

    FilterLoadContinuation(TTLiveBroadcastView broadcastView2) {
        this.broadcastView = broadcastView2;
    }

    public final Object then(Task loadFilterTask) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{loadFilterTask}, this, patchRedirect, false, 132032);
        return proxy.isSupported ? proxy.result : this.broadcastView.continueLoadFilter(loadFilterTask);
    }
}
