/*
 * Specializes RankingListPresenter for music items, supplying a RankingListMusicAdaper as its list
 * adapter.
 */
package com.ss.android.ugc.aweme.hotsearch.ranking;

import android.content.Context;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.discover.model.HotSearchMusicItem;
import com.ss.android.ugc.aweme.hotsearch.adapter.BaseHotSearchAdapter;
import com.ss.android.ugc.aweme.hotsearch.adapter.RankingListMusicAdaper;
import com.ss.android.ugc.aweme.hotsearch.fragment.RankingListMusicFragment;

public final class RankingListMusicPresenter extends RankingListPresenter<HotSearchMusicItem> {
    public static ChangeQuickRedirect changeQuickRedirect7;

    public RankingListMusicPresenter(View view, Context context, RankingListMusicFragment rankingListMusicFragment) {
        super(view, context, rankingListMusicFragment);
    }

    @Override
    final BaseHotSearchAdapter createAdapter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect7, false, 115732);
        // When a Robust patch takes the call, the patch's result is returned as the adapter
        // instead of a new one.
        if (result.isSupported) {
            return (BaseHotSearchAdapter) result.result;
        } else {
            // The fragment is passed twice, filling two of the adapter's parameters; both casts
            // need this.fragment to be a RankingListMusicFragment, the type the constructor
            // accepts.
            return new RankingListMusicAdaper(this.context, (RankingListMusicFragment) this.fragment, (RankingListMusicFragment) this.fragment);
        }
    }
}
