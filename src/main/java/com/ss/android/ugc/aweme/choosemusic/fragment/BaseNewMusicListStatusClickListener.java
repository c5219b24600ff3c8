/*
 * Handles taps on the new music list's status view by passing them to the fragment's
 * statusClickListener, after recording them with ClickAgent. Robust redirects on the listener and
 * the fragment can each take over the call.
 */
package com.ss.android.ugc.aweme.choosemusic.fragment;

import android.view.View;

import com.bytedance.apm.agent.v2.instrumentation.ClickAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BaseNewMusicListStatusClickListener implements View.OnClickListener {
    // Hot-patch redirect injected by Robust
    public static ChangeQuickRedirect patchRedirect;
    private final BaseNewMusicListFragment fragment;

    BaseNewMusicListStatusClickListener(BaseNewMusicListFragment baseNewMusicListFragment) {
        this.fragment = baseNewMusicListFragment;
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 62319).isSupported) {
            return;
        }
        ClickAgent.onClick(view);
        BaseNewMusicListFragment baseNewMusicListFragment = this.fragment;
        // Taps while the status view reports loading are dropped, so the status action cannot
        // start again while loading is shown; statusClickListener is called without a null check,
        // so it must be set.
        if (!PatchProxy.proxy(new Object[]{view}, baseNewMusicListFragment, BaseNewMusicListFragment.patchRedirect, false, 62350).isSupported && !baseNewMusicListFragment.mStatusView.isLoading()) {
            baseNewMusicListFragment.statusClickListener.onClick(view);
        }
    }
}
