/*
 * Forwards a broadcast stop callback to a TTLiveBroadcastView by stopping the view's live
 * broadcast object. Before each step runs its built-in logic, the Robust patch proxy is asked
 * whether a hot patch handles it. If a patch does, that step is skipped.
 */
package com.ss.android.ugc.aweme.live.sdk.chatroom.ui;

import com.bytedance.android.livesdkapi.depend.model.broadcast.BroadcastCallbacks;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BroadcastStopListener implements BroadcastCallbacks.StopListener {
    public static ChangeQuickRedirect patchRedirect;
    private final TTLiveBroadcastView broadcastView;

    BroadcastStopListener(TTLiveBroadcastView broadcastView2) {
        this.broadcastView = broadcastView2;
    }

    public final void onStop() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 132030).isSupported) {
            TTLiveBroadcastView view = this.broadcastView;
            // The view's own stop logic runs inline here after its patch hook; when the view has
            // no broadcast object, the stop does nothing.
            if (!PatchProxy.proxy(new Object[0], view, TTLiveBroadcastView.patchRedirect, false, 132056).isSupported && view.liveBroadcast != null) {
                view.liveBroadcast.stop();
            }
        }
    }
}
