/*
 * Click listener for ChooseMusicActivity that records the click, hides the keyboard from the
 * search input, then opens the music route with the activity's routeExtra and reports the open to
 * MusicTracker. Two nested patch checks let a patch replace either the whole handler or only the
 * routing step.
 */
package com.ss.android.ugc.aweme.choosemusic.activity;

import android.view.View;

import com.bytedance.apm.agent.v2.instrumentation.ClickAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.base.utils.KeyboardUtils;
import com.ss.android.ugc.aweme.choosemusic.timer.MusicTracker;
import com.ss.android.ugc.aweme.music.router.MusicRouter;

public final class ChooseMusicConfirmListener implements View.OnClickListener {

    public static ChangeQuickRedirect patchRedirect;

    private final ChooseMusicActivity activity;

    ChooseMusicConfirmListener(ChooseMusicActivity chooseMusicActivity) {
        this.activity = chooseMusicActivity;
    }

    @Override
    public final void onClick(View view) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 61563);
        if (proxy.isSupported) {
            return;
        }
        ClickAgent.onClick(view);
        ChooseMusicActivity chooseMusicActivity = this.activity;
        if (!PatchProxy.proxy(new Object[]{view}, chooseMusicActivity, ChooseMusicActivity.patchRedirect, false, 61577).isSupported) {
            // The keyboard is hidden even when the inner patch below replaces the routing step.
            KeyboardUtils.hideKeyboard(chooseMusicActivity.searchInput);
            if (!PatchProxy.proxy(new Object[0], chooseMusicActivity, ChooseMusicActivity.patchRedirect, false, 61574).isSupported) {
                // MusicRouter.open receives the activity, 10086 and routeExtra, and reportOpen
                // runs only after open returns without throwing.
                MusicRouter.open(chooseMusicActivity, 10086, chooseMusicActivity.routeExtra);
                MusicTracker.reportOpen();
            }
        }
    }
}
