/*
 * Click listener for OnlineMusicFragmentActivity that records the click, hides the keyboard from
 * the search input, opens the music route with the activity's routeExtra, and then reports the
 * open to MusicTracker. An outer and an inner patch check let a patch replace the whole handler or
 * only the routing step.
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

public final class OnlineMusicConfirmListener implements View.OnClickListener {

    public static ChangeQuickRedirect patchRedirect;

    private final OnlineMusicFragmentActivity activity;

    OnlineMusicConfirmListener(OnlineMusicFragmentActivity onlineMusicFragmentActivity) {
        this.activity = onlineMusicFragmentActivity;
    }

    @Override
    public final void onClick(View view) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 61600);
        if (proxy.isSupported) {
            return;
        }
        // Recorded before any activity-level patch check, so every click that reaches this line is
        // logged.
        ClickAgent.onClick(view);
        OnlineMusicFragmentActivity onlineMusicFragmentActivity = this.activity;
        // The outer hook covers both hiding the keyboard and routing; when a patch is supported,
        // neither step runs.
        if (!PatchProxy.proxy(new Object[]{view}, onlineMusicFragmentActivity, OnlineMusicFragmentActivity.patchRedirect, false, 61606).isSupported) {
            KeyboardUtils.hideKeyboard(onlineMusicFragmentActivity.searchInput);
            if (!PatchProxy.proxy(new Object[0], onlineMusicFragmentActivity, OnlineMusicFragmentActivity.patchRedirect, false, 61612).isSupported) {
                // Same call as in the ChooseMusicActivity confirm path but with this activity's
                // routeExtra, and MusicTracker.reportOpen runs only once open has returned.
                MusicRouter.open(onlineMusicFragmentActivity, 10086, onlineMusicFragmentActivity.routeExtra);
                MusicTracker.reportOpen();
            }
        }
    }
}
