/*
 * Click handler for one row of a location list. It captures the adapter, the row's LocationData
 * and its position when built. On click, after ClickAgent records it, the handler passes the
 * item's code and name, that position, the adapter's current level and whether the item has
 * children to the adapter's listener.
 */
package com.ss.android.ugc.aweme.profile.ui;

import android.view.View;

import com.bytedance.apm.agent.v2.instrumentation.ClickAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.profile.util.LocationData;

public final class LocationItemClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final LocationAdapter adapter;
    private final LocationData item;
    private final int position;

    LocationItemClickListener(LocationAdapter locationAdapter, LocationData locationData, int i) {
        this.adapter = locationAdapter;
        this.item = locationData;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 157922).isSupported) {
            return;
        }
        ClickAgent.onClick(view);
        LocationAdapter adapter = this.adapter;
        LocationData item = this.item;
        int position = this.position;
        if (!PatchProxy.proxy(new Object[]{item, position, view}, adapter, LocationAdapter.patchRedirect, false, 157931).isSupported) {
            LocationAdapter.OnLocationClickListener clickListener = adapter.clickListener;
            String code = item.getCode();
            String name = item.getName();
            // The level is read from the adapter when the click happens, not when the listener was
            // made, so it follows any later change to adapter.level.
            int level = adapter.level;
            // An item with children opens the next level.
            boolean hasChildren = item.size() > 0;
            // An item holding three children sends true as the last argument; an item of size 0
            // sends false.
            clickListener.onLocationClick(code, name, position, level, hasChildren);
        }
    }
}
