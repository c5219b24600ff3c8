/*
 * Specializes RankingListPresenter for video items, supplying a SingleHotSearchVideoAdapter that
 * takes the fragment as its item-action listener.
 */
package com.ss.android.ugc.aweme.hotsearch.ranking;

import android.content.Context;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.discover.model.HotVideoItem;
import com.ss.android.ugc.aweme.hotsearch.adapter.BaseHotSearchAdapter;
import com.ss.android.ugc.aweme.hotsearch.adapter.SingleHotSearchVideoAdapter;
import com.ss.android.ugc.aweme.hotsearch.base.ItemActionListener;
import com.ss.android.ugc.aweme.hotsearch.fragment.BaseRankingListFragment;

public final class SingleVideoRankingPresenter extends RankingListPresenter<HotVideoItem> {
    public static ChangeQuickRedirect changeQuickRedirect9;

    public SingleVideoRankingPresenter(View view, Context context, BaseRankingListFragment baseRankingListFragment) {
        super(view, context, baseRankingListFragment);
    }

    @Override
    final BaseHotSearchAdapter createAdapter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect9, false, 115759);
        // When a Robust patch takes the call, its result is returned as the adapter instead.
        if (result.isSupported) {
            return (BaseHotSearchAdapter) result.result;
        } else {
            // The fragment must implement ItemActionListener, or this cast throws
            // ClassCastException when the adapter is created.
            return new SingleHotSearchVideoAdapter(this.context, (ItemActionListener) this.fragment);
        }
    }
}
