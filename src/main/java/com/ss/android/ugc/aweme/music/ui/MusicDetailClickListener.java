/*
 * Forwards clicks on music detail views to MusicDetailFragment.handleClick after ClickAgent
 * records them, so the fragment decides what each view does.
 */
package com.ss.android.ugc.aweme.music.ui;

import android.view.View;

import com.bytedance.apm.agent.v2.instrumentation.ClickAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MusicDetailClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect quickRedirect;

    private final MusicDetailFragment musicDetailFragment;

    MusicDetailClickListener(MusicDetailFragment musicDetailFragment) {
        this.musicDetailFragment = musicDetailFragment;
    }

    @Override
    public final void onClick(View view) {
        // If a patch supports this call, neither the click recording nor the fragment handler
        // runs.
        if (!PatchProxy.proxy(new Object[]{view}, this, quickRedirect, false, 142289).isSupported) {
            ClickAgent.onClick(view);
            this.musicDetailFragment.handleClick(view);
        }
    }
}
