package com.ss.android.ugc.aweme.feed.ui.stickyrecyclerview;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/** An adapter whose rows fall into groups, each with a header that sticks to the top while it shows. */
public interface StickyHeaderAdapter {
    /** The group of the row; a negative id: the row has no header. */
    long getHeaderId(int position);

    RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent);

    void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position);
}
