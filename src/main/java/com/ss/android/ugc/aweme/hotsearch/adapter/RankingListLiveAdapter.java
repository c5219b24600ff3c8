/*
 * Gives the base adapter its live-ranking rows. Each holder is inflated from hot_search_live_item
 * and carries the listener passed in here, which may be null.
 */
package com.ss.android.ugc.aweme.hotsearch.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.discover.model.HotSearchLiveItem;
import com.ss.android.ugc.aweme.hotsearch.base.ItemActionListener;
import com.ss.android.ugc.aweme.hotsearch.viewholder.RankingListLiveItemViewHolder;

/** The live ranking's rows. */
public class RankingListLiveAdapter extends BaseHotSearchAdapter<HotSearchLiveItem> {
    /**
     * Passed unchanged to each row holder this adapter makes.
     */
    private final ItemActionListener<HotSearchLiveItem> itemListener;

    public RankingListLiveAdapter(Context context, ItemActionListener<HotSearchLiveItem> itemListener) {
        super(context);
        this.itemListener = itemListener;
    }

    @Override
    final HotSearchLiveItem createItem() {
        return new HotSearchLiveItem();
    }

    @Override
    final RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup) {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params and leaves RecyclerView to attach it.
        return new RankingListLiveItemViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.hot_search_live_item, viewGroup, false), itemListener);
    }
}
