/*
 * Specializes RankingListPresenter for music items with a SingleHotSearchMusicAdapter, wiring the
 * fragment in as both its item-action listener and its play-request listener.
 */
package com.ss.android.ugc.aweme.hotsearch.ranking;

import android.content.Context;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.discover.model.HotSearchMusicItem;
import com.ss.android.ugc.aweme.hotsearch.adapter.BaseHotSearchAdapter;
import com.ss.android.ugc.aweme.hotsearch.adapter.SingleHotSearchMusicAdapter;
import com.ss.android.ugc.aweme.hotsearch.base.ItemActionListener;
import com.ss.android.ugc.aweme.hotsearch.fragment.BaseRankingListFragment;
import com.ss.android.ugc.aweme.hotsearch.utils.HotSearchMusicPlayer;

public final class SingleMusicRankingPresenter extends RankingListPresenter<HotSearchMusicItem> {
    public static ChangeQuickRedirect changeQuickRedirect8;

    public SingleMusicRankingPresenter(View view, Context context, BaseRankingListFragment baseRankingListFragment) {
        super(view, context, baseRankingListFragment);
    }

    @Override
    final BaseHotSearchAdapter createAdapter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect8, false, 115757);
        // When a Robust patch takes the call, its result is returned as the adapter instead.
        if (result.isSupported) {
            return (BaseHotSearchAdapter) result.result;
        } else {
            // The fragment must implement both ItemActionListener and
            // HotSearchMusicPlayer.PlayRequestListener, or these casts throw ClassCastException
            // when the adapter is created.
            return new SingleHotSearchMusicAdapter(this.context, (ItemActionListener) this.fragment, (HotSearchMusicPlayer.PlayRequestListener) this.fragment);
        }
    }
}
