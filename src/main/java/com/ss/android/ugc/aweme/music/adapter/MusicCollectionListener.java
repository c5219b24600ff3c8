/*
 * Callbacks that a collection row's holder reports taps through; the second form also passes the
 * tapped MusicCollectionItem.
 */
package com.ss.android.ugc.aweme.music.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.ugc.aweme.music.model.MusicCollectionItem;

public interface MusicCollectionListener {
    void onCollectionClick(RecyclerView.ViewHolder viewHolder);

    void onCollectionItemClick(RecyclerView.ViewHolder viewHolder, MusicCollectionItem musicCollectionItem);
}
