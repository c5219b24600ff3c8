/*
 * Guava Function that turns a FilterItem into the intensity the broadcast view's filter manager
 * holds for it. It runs the view's lookup by item and then its lookup by index inline, checking
 * each one's patch hook first. A null item or a missing filter manager yields 0.
 */
package com.ss.android.ugc.aweme.live.sdk.chatroom.ui;

import com.google.common.base.Function;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.filter.FilterItem;

public final class FilterIndexMapper implements Function {
    public static ChangeQuickRedirect patchRedirect;
    private final TTLiveBroadcastView broadcastView;

    FilterIndexMapper(TTLiveBroadcastView broadcastView) {
        this.broadcastView = broadcastView;
    }

    public final Object apply(Object item) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{item}, this, patchRedirect, false, 132031);
        if (proxy.isSupported) {
            return proxy.result;
        }
        TTLiveBroadcastView view = this.broadcastView;
        // The cast throws ClassCastException if the function is applied to anything other than a
        // FilterItem; a null item passes the cast and is handled below.
        FilterItem filter = (FilterItem) item;
        PatchProxyResult filterProxy = PatchProxy.proxy(new Object[]{filter}, view, TTLiveBroadcastView.patchRedirect, false, 132068);
        if (filterProxy.isSupported) {
            return (Float) filterProxy.result;
        }
        // Example: an item with id 3 reads manager index 2, while a null item skips both lookups
        // and returns 0.
        if (filter != null) {
            // Filter ids start at 1, the manager is indexed from 0
            int index = filter.getId() - 1;
            PatchProxyResult indexProxy = PatchProxy.proxy(new Object[]{index}, view, TTLiveBroadcastView.patchRedirect, false, 132059);
            if (indexProxy.isSupported) {
                return (Float) indexProxy.result;
            }
            if (view.filterManager != null) {
                return view.filterManager.getIntensity(index);
            }
            return 0.0F;
        }
        return 0.0F;
    }
}
