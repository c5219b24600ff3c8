/*
 * Forwards map clicks from the map API's listener to a MapClickListener, passing the latitude and
 * longitude through unchanged.
 */
package com.ss.android.ugc.aweme.poi.map;

import com.bytedane.aweme.map.api.OnMapClickListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MapClickDispatcher implements OnMapClickListener {
    public static ChangeQuickRedirect redirect;
    private final MapClickListener clickListener;

    MapClickDispatcher(MapClickListener mapClickListener) {
        this.clickListener = mapClickListener;
    }

    @Override
    public final void onMapClicked(double latitude, double longitude) {
        // The coordinates are boxed into the argument array so that a redirect sees them and can
        // take over the call.
        if (PatchProxy.proxy(new Object[]{latitude, longitude}, this, redirect, false, 150106).isSupported) {
            return;
        }
        MapClickListener listener = this.clickListener;
        // Nothing is delivered if the MapLayout-level redirect claims the call or if no listener
        // was supplied at construction.
        if (!PatchProxy.proxy(new Object[]{listener, latitude, longitude}, null, MapLayout.redirect, true, 150120).isSupported && listener != null) {
            listener.onMapClick(latitude, longitude);
        }
    }
}
