/*
 * Supplies the video ranking's adapter to RankingListPresenter, built with the fragment as its tap
 * listener and a 0.
 */
package com.ss.android.ugc.aweme.hotsearch.ranking;

import android.content.Context;
import android.view.View;

import com.ss.android.ugc.aweme.discover.model.HotVideoItem;
import com.ss.android.ugc.aweme.hotsearch.adapter.BaseHotSearchAdapter;
import com.ss.android.ugc.aweme.hotsearch.adapter.RankingListVideoAdapter;
import com.ss.android.ugc.aweme.hotsearch.base.ItemActionListener;
import com.ss.android.ugc.aweme.hotsearch.fragment.BaseRankingListFragment;

/** The video ranking tab's list; its fragment hears the videos tapped. */
public final class RankingListVideoPresenter extends RankingListPresenter<HotVideoItem> {
    public RankingListVideoPresenter(View view, Context context, BaseRankingListFragment fragment) {
        super(view, context, fragment);
    }

    @Override
    final BaseHotSearchAdapter createAdapter() {
        // The fragment must implement ItemActionListener, or this cast throws ClassCastException
        // while the presenter is being constructed.
        return new RankingListVideoAdapter(context, (ItemActionListener) fragment, 0);
    }
}
