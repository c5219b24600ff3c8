/*
 * Adapts the map API's info-window click callback to the package's own InfoWindowListener,
 * forwarding each click unless a PatchProxy redirect takes the call first.
 */
package com.ss.android.ugc.aweme.poi.map;

import com.bytedane.aweme.map.api.OnMapInfoWindowClickListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class InfoWindowClickDispatcher implements OnMapInfoWindowClickListener {
    public static ChangeQuickRedirect redirect;
    private final InfoWindowListener infoWindowListener;

    public InfoWindowClickDispatcher(InfoWindowListener listener) {
        this.infoWindowListener = listener;
    }

    @Override
    public final void onClick() {
        // When a redirect registered on this class reports the call as supported, the method
        // returns without forwarding.
        if (PatchProxy.proxy(new Object[0], this, redirect, false, 150108).isSupported) {
            return;
        }
        InfoWindowListener listener = this.infoWindowListener;
        // A second check keyed on MapLayout.redirect runs before forwarding, and a null listener
        // turns the click into a no-op.
        if (!PatchProxy.proxy(new Object[]{listener}, null, MapLayout.redirect, true, 150129).isSupported && listener != null) {
            listener.onInfoWindowClick();
        }
    }
}
