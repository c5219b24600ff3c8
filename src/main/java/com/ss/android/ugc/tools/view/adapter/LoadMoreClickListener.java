/*
 * Click handler for the load-more footer's retry label. It reports the click to ClickAgent and
 * asks the owning adapter's listener for another page. It also disarms the holder's pull-up
 * helper, so a drag does not fire the same request again.
 */
package com.ss.android.ugc.tools.view.adapter;

import android.view.View;

import com.bytedance.apm.agent.v2.instrumentation.ClickAgent;

final class LoadMoreClickListener implements View.OnClickListener {
    private final AVLoadMoreRecyclerViewAdapter.LoadMoreViewHolder holder;

    LoadMoreClickListener(AVLoadMoreRecyclerViewAdapter.LoadMoreViewHolder loadMoreViewHolder) {
        this.holder = loadMoreViewHolder;
    }

    @Override
    public final void onClick(View view) {
        ClickAgent.onClick(view);
        // With no listener set, a click only disarms the helper.
        if (this.holder.adapter.loadMoreListener != null) {
            this.holder.adapter.loadMoreListener.onLoadMore();
        }
        if (this.holder.pullUpHelper != null) {
            this.holder.pullUpHelper.loadMoreArmed = false;
        }
    }
}
