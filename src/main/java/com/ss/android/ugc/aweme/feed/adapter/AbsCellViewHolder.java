package com.ss.android.ugc.aweme.feed.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.ugc.aweme.feed.model.Aweme;

/**
 * A cell of a video grid: holds the video it shows and its place in the list.
 */
public abstract class AbsCellViewHolder extends RecyclerView.ViewHolder {
    protected Aweme mAweme;
    protected int mPosition;

    public AbsCellViewHolder(View itemView) {
        super(itemView);
    }

    public Aweme getAweme() {
        return mAweme;
    }

    /** Shows the video at the position; animate lets the cover fade in as it loads. */
    public void bind(Aweme aweme, int position, boolean animate) {
        mAweme = aweme;
        mPosition = position;
    }
}
