package com.ss.android.ugc.aweme.choosemusic.view;

import android.content.Context;
import android.view.View;

import com.ss.android.ugc.aweme.common.adapter.LoadMoreRecyclerViewAdapter;

/** A plain music list (search results, recommended music): an empty list says so. */
public final class MusicResultListView extends MusicListView {
    public MusicResultListView(Context context, View view, LoadMoreRecyclerViewAdapter.LoadMoreListener loadMoreListener, int type) {
        super(context, view, null, loadMoreListener, null, type);
    }

    @Override
    public void setupContent() {
        setEmptyStateEnabled(true);
    }
}
