/*
 * Handles a tap on a ranking-list video item. It drops taps that come too soon after the last
 * accepted one and passes the rest, with the item and its bound position, to the holder's item
 * click listener.
 */
package com.ss.android.ugc.aweme.hotsearch.viewholder;

import android.view.MotionEvent;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.discover.ui.TouchClickListener;
import com.ss.android.ugc.aweme.feed.model.Aweme;

public final class RankingListVideoItemViewHolder$1 extends TouchClickListener {
    public static ChangeQuickRedirect redirect;
    final /* synthetic */ RankingListVideoItemViewHolder holder;
    final /* synthetic */ int val$position;
    final /* synthetic */ Aweme val$aweme;

    RankingListVideoItemViewHolder$1(RankingListVideoItemViewHolder rankingListVideoItemViewHolder, Aweme aweme, int i) {
        super();
        this.holder = rankingListVideoItemViewHolder;
        this.val$aweme = aweme;
        this.val$position = i;
    }

    public final void onTouchClick(View view, MotionEvent motionEvent) {
        if (!PatchProxy.proxy(new Object[]{view, motionEvent}, this, redirect, false, 115803).isSupported) {
            // Ignore clicks that come within 500 ms of the previous one.
            if (System.currentTimeMillis() - this.holder.lastClickTime >= 500) {
                // Only accepted taps update lastClickTime: after an accepted tap at 1000 ms, a tap
                // at 1300 is dropped and one at 1500 passes.
                this.holder.lastClickTime = System.currentTimeMillis();
                // Items without an author are not forwarded, though the tap still counts for the
                // debounce.
                if (this.val$aweme.getAuthor() != null) {
                    this.holder.itemClickListener.onItemClick(this.val$aweme, this.val$position);
                }
            }
        }
    }
}
