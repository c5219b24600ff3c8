/*
 * Video adapter for a single hot search list that adds one footer row after the items.
 * getItemCount reports one extra position, getItemViewType marks it as type 3, and
 * onBindViewHolder binds only type 0 rows, calling onPositionBound as well when
 * notifyPositionOnBind is set. Item rows are RankingListVideoItemViewHolder instances built with
 * the item listener. The attach and detach callbacks pass each type 0 row's on-window state to its
 * holder through setAttachedToWindow.
 */
package com.ss.android.ugc.aweme.hotsearch.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.discover.model.HotVideoItem;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.hotsearch.base.ItemActionListener;
import com.ss.android.ugc.aweme.hotsearch.viewholder.BaseHotSearchViewHolder;
import com.ss.android.ugc.aweme.hotsearch.viewholder.RankingListVideoItemViewHolder;

public class SingleHotSearchVideoAdapter extends BaseHotSearchAdapter<HotVideoItem> {


    public static ChangeQuickRedirect changeQuickRedirect;
    private ItemActionListener<Aweme> itemListener;


    public SingleHotSearchVideoAdapter(Context context, ItemActionListener<Aweme> itemActionListener)  {
        super(context);
        this.itemListener = itemActionListener;
    }

    @Override
    final HotVideoItem createItem() {
        // A supported PatchProxy result is returned in place of a new item.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 115450);
        if (result.isSupported) {
            return (HotVideoItem) result.result;
        }
        return new HotVideoItem();
    }

    @Override
    final RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{viewGroup}, this, changeQuickRedirect, false, 115448);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        // Unlike RankingListVideoAdapter, no display mode is passed, so the holder is built with
        // only the view and the listener.
        return new RankingListVideoItemViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.hot_search_video_item, viewGroup, false), itemListener);

    }

    // The position after the last item is the footer (view type 3)
    @Override
    public int getItemViewType(int i) {
        // A patched result, when supported, decides the view type instead of the footer rule
        // below.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, 115447);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        } else if (i == this.items.size()) {
            return 3;
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int itemPos) {
        if (PatchProxy.proxy(new Object[]{viewHolder, Integer.valueOf(itemPos)}, this, changeQuickRedirect, false, 115446).isSupported) {
            return;
        }
        // The footer has no backing item, so only type 0 positions are bound.
        if (getItemViewType(itemPos) == 0) {
            BaseHotSearchViewHolder holder = (BaseHotSearchViewHolder) viewHolder;
            holder.bind(getItem(itemPos), itemPos);
            // After bind, holders also get onPositionBound when the base adapter's
            // notifyPositionOnBind flag is set.
            if (this.notifyPositionOnBind) {
                holder.onPositionBound(itemPos);
            }
        }

    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 115449);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }

        // Never less than 1: an empty list still shows the footer alone at position 0.
        return this.items.size() + 1;


    }
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder viewHolder) {
        if (PatchProxy.proxy(new Object[]{viewHolder}, this, changeQuickRedirect, false, 115452).isSupported) {
            return;
        }
        super.onViewAttachedToWindow(viewHolder);
        // Only type 0 rows are cast to RankingListVideoItemViewHolder; the footer type is skipped,
        // so it is never cast to the video holder class.
        if (viewHolder.getItemViewType() == 0) {
            ((RankingListVideoItemViewHolder) viewHolder).setAttachedToWindow(true);
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder viewHolder) {
        if (PatchProxy.proxy(new Object[]{viewHolder}, this, changeQuickRedirect, false, 115451).isSupported) {
            return;
        }
        super.onViewDetachedFromWindow(viewHolder);
        // Clears the flag on the same type 0 rows the attach callback set it on, so a holder's
        // state follows whether its row is in the window.
        if (viewHolder.getItemViewType() == 0) {
            ((RankingListVideoItemViewHolder) viewHolder).setAttachedToWindow(false);
        }
    }
}
