package com.ss.android.ugc.aweme.feed.ui.stickyrecyclerview.provider;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Makes (and keeps) the measured header view of a row. */
public interface HeaderProvider {
    View createHeaderView(RecyclerView recyclerView, int position);

    /** Forgets every kept header, for data that changed. */
    void clearCache();
}
