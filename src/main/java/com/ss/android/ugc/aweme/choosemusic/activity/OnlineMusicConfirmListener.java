package com.ss.android.ugc.aweme.choosemusic.activity;

import android.view.View;

import com.bytedance.apm.agent.v2.instrumentation.ClickAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.base.utils.KeyboardUtils;
import com.ss.android.ugc.aweme.choosemusic.timer.MusicTracker;
import com.ss.android.ugc.aweme.music.router.MusicRouter;

/**
 * Confirm button handler for OnlineMusicFragmentActivity. It mirrors ChooseMusicConfirmListener
 * and does not finish the activity.
 */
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
        ClickAgent.onClick(view);
        OnlineMusicFragmentActivity onlineMusicFragmentActivity = this.activity;
        Object[] objArr = new Object[]{view};
        OnlineMusicFragmentActivity onlineMusicFragmentActivity2 = onlineMusicFragmentActivity;
        ChangeQuickRedirect changeQuickRedirect = OnlineMusicFragmentActivity.patchRedirect;
        // The outer patch point covers keyboard hiding and routing together. The inner one at 446
        // covers only routing and tracking.
        if (!PatchProxy.proxy(objArr, onlineMusicFragmentActivity2, changeQuickRedirect, false, 61606).isSupported) {
            KeyboardUtils.hideKeyboard(onlineMusicFragmentActivity2.searchInput);
            Object[] objArr2 = new Object[0];
            OnlineMusicFragmentActivity onlineMusicFragmentActivity3 = onlineMusicFragmentActivity2;
            ChangeQuickRedirect changeQuickRedirect2 = OnlineMusicFragmentActivity.patchRedirect;
            if (!PatchProxy.proxy(objArr2, onlineMusicFragmentActivity3, changeQuickRedirect2, false, 61612).isSupported) {
                // Uses the same request code 10086 as ChooseMusicConfirmListener, so code matching
                // on it cannot tell the two screens apart.
                MusicRouter.open(onlineMusicFragmentActivity3, 10086, onlineMusicFragmentActivity3.routeExtra);
                // Reported only after the open call returns, so if that call throws, nothing is
                // reported.
                MusicTracker.reportOpen();
            }
        }
    }
}
