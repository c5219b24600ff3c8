/*
 * Receives marker clicks from the map API while holding the MarkerItem it was built for, but calls
 * no listener.
 */
package com.ss.android.ugc.aweme.poi.map;

import com.bytedane.aweme.map.api.OnMarkerClickListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MarkerClickDispatcher implements OnMarkerClickListener {
    public static ChangeQuickRedirect redirect;
    /**
     * Used only as the argument handed to the MapLayout-level redirect on a click.
     */
    private final MarkerItem marker;

    MarkerClickDispatcher(MarkerItem markerItem) {
        this.marker = markerItem;
    }

    @Override
    public final void onMarkerClicked() {
        if (PatchProxy.proxy(new Object[0], this, redirect, false, 150105).isSupported) {
            return;
        }
        // The marker-click hook does nothing beyond offering itself to a patch.
        PatchProxy.proxy(new Object[]{this.marker}, null, MapLayout.redirect, true, 150134);
    }
}
