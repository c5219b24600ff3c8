/*
 * Music adapter for a single hot search list that adds one footer row after the items.
 * getItemCount reports one more position than there are items, and getItemViewType gives that
 * extra position type 3. onBindViewHolder binds only type 0 rows, passing the item and its
 * position to the holder, and also calls onPositionBound when notifyPositionOnBind is set. Item
 * rows are RankingListMusicItemViewHolder instances built with the listener and play-request
 * callback given at construction.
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
import com.ss.android.ugc.aweme.discover.model.HotSearchMusicItem;
import com.ss.android.ugc.aweme.hotsearch.base.ItemActionListener;
import com.ss.android.ugc.aweme.hotsearch.utils.HotSearchMusicPlayer;
import com.ss.android.ugc.aweme.hotsearch.viewholder.BaseHotSearchViewHolder;
import com.ss.android.ugc.aweme.hotsearch.viewholder.RankingListMusicItemViewHolder;
import com.ss.android.ugc.aweme.music.model.Music;

public class SingleHotSearchMusicAdapter extends BaseHotSearchAdapter<HotSearchMusicItem> {


    public static ChangeQuickRedirect changeQuickRedirect;
    private ItemActionListener<Music> itemListener;
    private HotSearchMusicPlayer.PlayRequestListener musicCallback;


    public SingleHotSearchMusicAdapter(Context context, ItemActionListener<Music> itemActionListener,HotSearchMusicPlayer.PlayRequestListener musicCallback)  {
        super(context);
        this.itemListener = itemActionListener;
        this.musicCallback = musicCallback;
    }

    @Override
    final HotSearchMusicItem createItem() {
        // A supported PatchProxy result is returned in place of a new item.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 115440);
        if (result.isSupported) {
            return (HotSearchMusicItem) result.result;
        }
        return new HotSearchMusicItem();
    }

    @Override
    final RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{viewGroup}, this, changeQuickRedirect, false, 115438);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        // Always builds a music item row, sharing one listener and one callback across all rows.
        return new RankingListMusicItemViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.hot_search_music_item, viewGroup, false), itemListener,musicCallback);

    }

    // The position after the last item is the footer (view type 3)
    @Override
    public int getItemViewType(int i) {
        // A patched result, when supported, decides the view type instead of the footer rule
        // below.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, 115437);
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
        if (PatchProxy.proxy(new Object[]{viewHolder, Integer.valueOf(itemPos)}, this, changeQuickRedirect, false, 115436).isSupported) {
            return;
        }
        // The footer position has no backing item, so it is left unbound; only type 0 rows reach
        // bind.
        if (getItemViewType(itemPos) == 0) {
            BaseHotSearchViewHolder holder = (BaseHotSearchViewHolder) viewHolder;
            holder.bind(getItem(itemPos), itemPos);
            // notifyPositionOnBind comes from the base adapter; when it is true, the holder is
            // told its position again after bind.
            if (this.notifyPositionOnBind) {
                holder.onPositionBound(itemPos);
            }
        }

    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 115439);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }

        // Never less than 1: an empty list still shows the footer alone at position 0.
        return this.items.size() + 1;


    }
}
