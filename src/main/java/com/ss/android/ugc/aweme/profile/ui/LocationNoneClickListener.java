/*
 * Click handler for the "none" entry of a location list. After ClickAgent records the click, it
 * sends the adapter's listener "~" as both code and name, with position 0, level 0 and no
 * children.
 */
package com.ss.android.ugc.aweme.profile.ui;

import android.view.View;

import com.bytedance.apm.agent.v2.instrumentation.ClickAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LocationNoneClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final LocationAdapter adapter;

    LocationNoneClickListener(LocationAdapter locationAdapter) {
        this.adapter = locationAdapter;
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 157924).isSupported) {
            return;
        }
        ClickAgent.onClick(view);
        LocationAdapter adapter = this.adapter;
        // The position, level and children values match those the "all" entry sends; only the "~"
        // code and name tell the two apart.
        if (!PatchProxy.proxy(new Object[]{view}, adapter, LocationAdapter.patchRedirect, false, 157926).isSupported) {
            adapter.clickListener.onLocationClick("~", "~", 0, 0, false);
        }
    }
}
