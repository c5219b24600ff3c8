/*
 * Sends clicks on a view in the new music tab screen to the fragment's handleClick, reporting them
 * to ClickAgent first. A Robust patch on either this listener or the fragment's click path can
 * replace the call.
 */
package com.ss.android.ugc.aweme.choosemusic.fragment;

import android.view.View;

import com.bytedance.apm.agent.v2.instrumentation.ClickAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BaseNewMusicTabClickListener implements View.OnClickListener {
    // Hot-patch redirect injected by Robust
    public static ChangeQuickRedirect patchRedirect;
    private final BaseNewMusicTabFragment fragment;

    BaseNewMusicTabClickListener(BaseNewMusicTabFragment baseNewMusicTabFragment) {
        this.fragment = baseNewMusicTabFragment;
    }

    @Override
    public final void onClick(View view) {
        // Returning on isSupported skips ClickAgent too, so a patched click goes unrecorded here.
        if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 62373).isSupported) {
            return;
        }
        ClickAgent.onClick(view);
        BaseNewMusicTabFragment baseNewMusicTabFragment = this.fragment;
        if (!PatchProxy.proxy(new Object[]{view}, baseNewMusicTabFragment, BaseNewMusicTabFragment.patchRedirect, false, 62402).isSupported) {
            baseNewMusicTabFragment.handleClick();
        }
    }
}
