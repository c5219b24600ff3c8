/*
 * Supplies the live ranking's adapter to RankingListPresenter, which does the showing.
 */
package com.ss.android.ugc.aweme.hotsearch.ranking;

import android.content.Context;
import android.view.View;

import com.ss.android.ugc.aweme.discover.model.HotSearchLiveItem;
import com.ss.android.ugc.aweme.hotsearch.adapter.BaseHotSearchAdapter;
import com.ss.android.ugc.aweme.hotsearch.adapter.RankingListLiveAdapter;
import com.ss.android.ugc.aweme.hotsearch.base.ItemActionListener;
import com.ss.android.ugc.aweme.hotsearch.fragment.BaseRankingListFragment;

/** The live ranking's list; a room tapped goes to the page when it listens for rooms. */
public final class LiveRankingListPresenter extends RankingListPresenter<HotSearchLiveItem> {
    public LiveRankingListPresenter(View view, Context context, BaseRankingListFragment fragment) {
        super(view, context, fragment);
    }

    @Override
    @SuppressWarnings("unchecked")
    final BaseHotSearchAdapter createAdapter() {
        // A fragment that does not implement ItemActionListener gets a null listener, and the row
        // holders then ignore taps. The cast is unchecked, so the listener's item type is not
        // verified.
        return new RankingListLiveAdapter(context,
                fragment instanceof ItemActionListener ? (ItemActionListener<HotSearchLiveItem>) fragment : null);
    }
}
