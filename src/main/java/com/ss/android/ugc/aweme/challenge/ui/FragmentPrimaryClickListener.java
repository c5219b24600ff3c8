/*
 * Click listener that reports each click to ClickAgent and then forwards the clicked view to the
 * fragment's onPrimaryClick, unless a Robust patch takes over the click.
 */
package com.ss.android.ugc.aweme.challenge.ui;

import android.view.View;
import android.view.View.OnClickListener;

import com.bytedance.apm.agent.v2.instrumentation.ClickAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FragmentPrimaryClickListener implements OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final DetailAwemeListFragment fragment;

    @Override
    public final void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 60743).isSupported) {
            return;
        }
        ClickAgent.onClick(view);
        // The fragment decides what the primary click does; this listener keeps no state beyond
        // the fragment reference.
        this.fragment.onPrimaryClick(view);
    }

    FragmentPrimaryClickListener(DetailAwemeListFragment detailAwemeListFragment) {
        this.fragment = detailAwemeListFragment;
    }
}
