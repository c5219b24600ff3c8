/*
 * Click listener for ChooseMusicActivity that records the click with ClickAgent, then runs the
 * activity's onExit and finishes the activity.
 */
package com.ss.android.ugc.aweme.choosemusic.activity;

import android.view.View;

import com.bytedance.apm.agent.v2.instrumentation.ClickAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ChooseMusicCloseListener implements View.OnClickListener {

    public static ChangeQuickRedirect patchRedirect;

    private final ChooseMusicActivity activity;

    ChooseMusicCloseListener(ChooseMusicActivity chooseMusicActivity) {
        this.activity = chooseMusicActivity;
    }

    @Override
    public final void onClick(View view) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 61562);
        if (proxy.isSupported) {
            return;
        }
        // The click is recorded before the patch check below, so it is logged even when a patch
        // replaces the close step.
        ClickAgent.onClick(view);
        ChooseMusicActivity chooseMusicActivity = this.activity;
        // Patch hook for the activity's close handler; when a patch is supported, neither onExit
        // nor finish runs here.
        if (!PatchProxy.proxy(new Object[]{view}, chooseMusicActivity, ChooseMusicActivity.patchRedirect, false, 61569).isSupported) {
            chooseMusicActivity.onExit();
            chooseMusicActivity.finish();
        }
    }
}
