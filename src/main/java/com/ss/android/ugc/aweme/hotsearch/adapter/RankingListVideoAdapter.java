/*
 * Fills video ranking lists. createItem returns a blank HotVideoItem, and createViewHolder builds
 * a RankingListVideoItemViewHolder with the item listener and displayMode given at construction.
 * The attach and detach callbacks pass each type 0 row's on-window state to its holder through
 * setAttachedToWindow.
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
import com.ss.android.ugc.aweme.hotsearch.viewholder.RankingListVideoItemViewHolder;

public class RankingListVideoAdapter extends BaseHotSearchAdapter<HotVideoItem> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ItemActionListener<Aweme> itemListener;
    /**
     * Stored unchanged and passed to every holder, where its values are read.
     */
    private int displayMode;

    public RankingListVideoAdapter(Context context, ItemActionListener<Aweme> itemActionListener,
                                   int displayMode) {
        super(context);
        this.itemListener = itemActionListener;
        this.displayMode = displayMode;
    }

    @Override
    final HotVideoItem createItem() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 115425);
        if (result.isSupported) {
            return (HotVideoItem) result.result;
        }
        return new HotVideoItem();
    }

    @Override
    final RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup) {
        // A supported PatchProxy result replaces the holder built below.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{viewGroup}, this, changeQuickRedirect, false, 115424);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }

        // Every holder made here is a RankingListVideoItemViewHolder, which the casts in the
        // attach and detach callbacks depend on.
        return new RankingListVideoItemViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.hot_search_video_item, viewGroup, false), itemListener,displayMode);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder viewHolder) {
        if (PatchProxy.proxy(new Object[]{viewHolder}, this, changeQuickRedirect, false, 115427).isSupported) {
            return;
        }
        super.onViewAttachedToWindow(viewHolder);
        // Only view type 0 rows are cast and flagged, so a holder of any other type is never cast
        // to the video holder class.
        if (viewHolder.getItemViewType() == 0) {
            ((RankingListVideoItemViewHolder) viewHolder).setAttachedToWindow(true);
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder viewHolder) {
        if (PatchProxy.proxy(new Object[]{viewHolder}, this, changeQuickRedirect, false, 115426).isSupported) {
            return;
        }
        super.onViewDetachedFromWindow(viewHolder);
        // Mirrors the attach callback, so a type 0 holder's flag is false once its row has left
        // the window.
        if (viewHolder.getItemViewType() == 0) {
            ((RankingListVideoItemViewHolder) viewHolder).setAttachedToWindow(false);
        }
    }
}
