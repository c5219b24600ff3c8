/*
 * Click handler that calls its StaggeredGridTimeLineViewHolder's handleClick with true for the
 * tapped view, the mirror of HideStaggeredClickListener's false.
 */
package com.ss.android.ugc.aweme.feed.adapter;

import android.view.View;

import com.bytedance.apm.agent.v2.instrumentation.ClickAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ShowStaggeredClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final StaggeredGridTimeLineViewHolder viewHolder;

    ShowStaggeredClickListener(StaggeredGridTimeLineViewHolder staggeredGridTimeLineViewHolder) {
        this.viewHolder = staggeredGridTimeLineViewHolder;
    }

    @Override
    public final void onClick(View view) {
        // A redirect registered in patchRedirect can take the click first; if it reports
        // isSupported, neither ClickAgent nor the holder sees it.
        if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 99563).isSupported) {
            return;
        }
        ClickAgent.onClick(view);
        StaggeredGridTimeLineViewHolder holder = this.viewHolder;
        if (!PatchProxy.proxy(new Object[]{view}, holder, StaggeredGridTimeLineViewHolder.patchRedirect, false, 99577).isSupported) {
            holder.handleClick(view, true);
        }
    }
}
