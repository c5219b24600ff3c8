/*
 * Fills music ranking lists by overriding BaseHotSearchAdapter's two factory hooks. createItem
 * returns a blank HotSearchMusicItem, and createViewHolder inflates a hot_search_music_item row.
 * Each RankingListMusicItemViewHolder it builds gets the item listener and play-request callback
 * passed to the constructor.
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
import com.ss.android.ugc.aweme.hotsearch.viewholder.RankingListMusicItemViewHolder;
import com.ss.android.ugc.aweme.music.model.Music;

public class RankingListMusicAdaper extends BaseHotSearchAdapter<HotSearchMusicItem> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ItemActionListener<Music> itemListener;
    /**
     * Handed to every row holder, which uses it to ask for music playback.
     */
    private HotSearchMusicPlayer.PlayRequestListener  musicCallback;

    public RankingListMusicAdaper(Context context, ItemActionListener<Music> itemActionListener,HotSearchMusicPlayer.PlayRequestListener musicCallback) {
        super(context);
        this.itemListener = itemActionListener;
        this.musicCallback = musicCallback;
    }

    @Override
    final HotSearchMusicItem createItem() {
        // If PatchProxy reports the call as supported, its result is returned in place of a new
        // item.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 115423);
        if (result.isSupported) {
            return (HotSearchMusicItem) result.result;
        }
        return new HotSearchMusicItem();
    }

    @Override
    final RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{viewGroup}, this, changeQuickRedirect, false, 115422);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        // attachToRoot is false so RecyclerView attaches the row itself; every holder shares the
        // same listener and callback instances.
        return new RankingListMusicItemViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.hot_search_music_item, viewGroup, false), itemListener,musicCallback);
    }
}
