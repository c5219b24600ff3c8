/*
 * Routes a click from the new music list to the fragment's action listener, first reporting it to
 * ClickAgent. Two Robust checks gate the work: one on this listener's redirect, one on the
 * fragment's.
 */
package com.ss.android.ugc.aweme.choosemusic.fragment;

import android.view.View;

import com.bytedance.apm.agent.v2.instrumentation.ClickAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BaseNewMusicListClickListener implements View.OnClickListener {
    // Hot-patch redirect injected by Robust
    public static ChangeQuickRedirect patchRedirect;
    private final BaseNewMusicListFragment fragment;

    BaseNewMusicListClickListener(BaseNewMusicListFragment baseNewMusicListFragment) {
        this.fragment = baseNewMusicListFragment;
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 62318).isSupported) {
            return;
        }
        ClickAgent.onClick(view);
        BaseNewMusicListFragment baseNewMusicListFragment = this.fragment;
        // Fires only if no fragment patch handled the click and an action listener is set; with a
        // null listener, the ClickAgent record is the only effect.
        if (!PatchProxy.proxy(new Object[]{view}, baseNewMusicListFragment, BaseNewMusicListFragment.patchRedirect, false, 62369).isSupported && baseNewMusicListFragment.actionListener != null) {
            baseNewMusicListFragment.actionListener.onAction();
        }
    }
}
