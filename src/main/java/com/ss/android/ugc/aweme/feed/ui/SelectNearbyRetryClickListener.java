/*
 * Retry handler for the nearby-city screen. It records the click, switches the status view to
 * loading and asks the city presenter to send its request again with no arguments.
 */
package com.ss.android.ugc.aweme.feed.ui;

import android.view.View;

import com.bytedance.apm.agent.v2.instrumentation.ClickAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SelectNearbyRetryClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final SelectNearbyActivity activity;

    SelectNearbyRetryClickListener(SelectNearbyActivity selectNearbyActivity) {
        this.activity = selectNearbyActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 105015).isSupported) {
            return;
        }
        ClickAgent.onClick(view);
        SelectNearbyActivity selectNearbyActivity = this.activity;
        if (!PatchProxy.proxy(new Object[]{view}, selectNearbyActivity, SelectNearbyActivity.patchRedirect, false, 105044).isSupported) {
            // Loading is shown before the request is sent, so the status view changes at once on a
            // retry tap.
            selectNearbyActivity.mStatusView.showLoading();
            selectNearbyActivity.cityPresenter.sendRequest(new Object[0]);
        }
    }
}
