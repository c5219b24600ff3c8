/*
 * Click handler that passes the tapped view to its StaggeredGridTimeLineViewHolder's handleClick
 * with false, the counterpart of ShowStaggeredClickListener, which passes true.
 */
package com.ss.android.ugc.aweme.feed.adapter;

import android.view.View;

import com.bytedance.apm.agent.v2.instrumentation.ClickAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class HideStaggeredClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final StaggeredGridTimeLineViewHolder viewHolder;

    HideStaggeredClickListener(StaggeredGridTimeLineViewHolder staggeredGridTimeLineViewHolder) {
        this.viewHolder = staggeredGridTimeLineViewHolder;
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 99564).isSupported) {
            return;
        }
        // ClickAgent records the click first, so it is counted even if a redirect on the holder
        // then takes over the handling.
        ClickAgent.onClick(view);
        StaggeredGridTimeLineViewHolder holder = this.viewHolder;
        if (!PatchProxy.proxy(new Object[]{view}, holder, StaggeredGridTimeLineViewHolder.patchRedirect, false, 99585).isSupported) {
            holder.handleClick(view, false);
        }
    }
}
