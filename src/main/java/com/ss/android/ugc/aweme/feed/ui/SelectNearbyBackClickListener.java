/*
 * Back-button handler for SelectNearbyActivity. It records the click, then finishes the activity
 * unless a patch takes over the activity's hooked handler.
 */
package com.ss.android.ugc.aweme.feed.ui;

import android.view.View;

import com.bytedance.apm.agent.v2.instrumentation.ClickAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SelectNearbyBackClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final SelectNearbyActivity activity;

    SelectNearbyBackClickListener(SelectNearbyActivity selectNearbyActivity) {
        this.activity = selectNearbyActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 105012).isSupported) {
            return;
        }
        ClickAgent.onClick(view);
        SelectNearbyActivity selectNearbyActivity = this.activity;
        if (!PatchProxy.proxy(new Object[]{view}, selectNearbyActivity, SelectNearbyActivity.patchRedirect, false, 105029).isSupported) {
            // The screen closes without a city being picked; no result is set here.
            selectNearbyActivity.finish();
        }
    }
}
