/*
 * Runs a music search with the current text of the fragment's search edit view when the bound view
 * is clicked. ClickAgent records the click first, and Robust redirects on the listener and
 * fragment can each take over.
 */
package com.ss.android.ugc.aweme.choosemusic.fragment;

import android.view.View;

import com.bytedance.apm.agent.v2.instrumentation.ClickAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class OnlineMusicSearchClickListener implements View.OnClickListener {
    // Hot-patch redirect injected by Robust
    public static ChangeQuickRedirect patchRedirect;
    private final OnlineMusicFragment fragment;

    OnlineMusicSearchClickListener(OnlineMusicFragment onlineMusicFragment) {
        this.fragment = onlineMusicFragment;
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 62570).isSupported) {
            return;
        }
        ClickAgent.onClick(view);
        OnlineMusicFragment onlineMusicFragment = this.fragment;
        if (!PatchProxy.proxy(new Object[]{view}, onlineMusicFragment, OnlineMusicFragment.patchRedirect, false, 62596).isSupported) {
            // The query is read at click time and passed as is; empty text is not filtered here.
            onlineMusicFragment.search(onlineMusicFragment.mSearchEditView.getText().toString());
        }
    }
}
