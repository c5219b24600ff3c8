/*
 * Relays the map API's ready event to whatever MapReadyCallback the owning MapLayout holds at the
 * moment the event fires.
 */
package com.ss.android.ugc.aweme.poi.map;

import com.bytedane.aweme.map.api.OnMapReadyListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MapReadyDispatcher implements OnMapReadyListener {
    public static ChangeQuickRedirect redirect;
    private final MapLayout layout;

    MapReadyDispatcher(MapLayout mapLayout) {
        this.layout = mapLayout;
    }

    @Override
    public final void onMapReady() {
        if (PatchProxy.proxy(new Object[0], this, redirect, false, 150104).isSupported) {
            return;
        }
        MapLayout mapLayout = this.layout;
        // The callback is read from the layout on every event, so one set after construction is
        // still reached; when it is null, the event is dropped.
        if (!PatchProxy.proxy(new Object[0], mapLayout, MapLayout.redirect, false, 150116).isSupported && mapLayout.mapReadyCallback != null) {
            mapLayout.mapReadyCallback.onMapReady();
        }
    }
}
