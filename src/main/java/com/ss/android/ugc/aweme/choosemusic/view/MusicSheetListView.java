/*
 * List view for music collections backed by a MusicSheetAdapter. A click travels from the adapter
 * through MusicSheetItemDelegate to onItemClick here, and on to the MusicListListener given at
 * construction.
 */
package com.ss.android.ugc.aweme.choosemusic.view;

import android.content.Context;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.choosemusic.adapter.MusicSheetAdapter;
import com.ss.android.ugc.aweme.choosemusic.listener.MusicListListener;
import com.ss.android.ugc.aweme.common.adapter.BaseAdapter;
import com.ss.android.ugc.aweme.common.adapter.LoadMoreRecyclerViewAdapter;
import com.ss.android.ugc.aweme.music.model.MusicCollectionItem;

public final class MusicSheetListView extends BaseMusicListView<MusicCollectionItem> {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public final BaseAdapter createAdapter() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 62941);
        if (patchResult.isSupported) {
            return (BaseAdapter) patchResult.result;
        }
        MusicSheetAdapter musicSheetAdapter = new MusicSheetAdapter();
        // Each new adapter gets its own delegate bound to this view, so clicks always come back to
        // this instance.
        musicSheetAdapter.itemListener = new MusicSheetItemDelegate(this);
        return musicSheetAdapter;
    }

    final void onItemClick(MusicCollectionItem musicCollectionItem, int position) {
        // With a null list listener the click is silently dropped.
        if (!PatchProxy.proxy(new Object[]{musicCollectionItem, position}, this, patchRedirect, false, 62940).isSupported && this.listListener != null) {
            this.listListener.onItemClick(musicCollectionItem, position);
        }
    }

    public MusicSheetListView(Context context, View view, MusicListListener musicListListener, LoadMoreRecyclerViewAdapter.LoadMoreListener loadMoreListener, int type) {
        // No adapter factory is passed, unlike MusicListView, because createAdapter builds the
        // sheet adapter directly.
        super(context, view, musicListListener, R.string.tools_music_sheet_title, loadMoreListener, null, type);
    }
}
