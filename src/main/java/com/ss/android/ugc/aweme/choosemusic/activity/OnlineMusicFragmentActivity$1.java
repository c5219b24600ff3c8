/*
 * Close-button listener for OnlineMusicFragmentActivity: it records the click, hides the keyboard
 * from the search input, runs onExit and finishes the activity.
 */
package com.ss.android.ugc.aweme.choosemusic.activity;

import android.view.View;

import com.bytedance.apm.agent.v2.instrumentation.ClickAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.base.utils.KeyboardUtils;

public final class OnlineMusicFragmentActivity$1 implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    final OnlineMusicFragmentActivity activity;

    OnlineMusicFragmentActivity$1(OnlineMusicFragmentActivity onlineMusicFragmentActivity) {
        this.activity = onlineMusicFragmentActivity;
    }

    @Override
    public final void onClick(View view) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 61601);
        if (proxy.isSupported) {
            return;
        }
        ClickAgent.onClick(view);
        // Unlike ChooseMusicCloseListener, this path has no inner patch hook, so all three steps
        // run whenever the outer check passes.
        KeyboardUtils.hideKeyboard(this.activity.searchInput);
        this.activity.onExit();
        this.activity.finish();
    }
}
