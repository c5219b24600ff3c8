/*
 * Callback for a tap on one music row, passing the row's view holder, the tapped view, its
 * MusicModel and the adapter position.
 */
package com.ss.android.ugc.aweme.choosemusic.view;

import android.view.View;

import com.ss.android.ugc.aweme.choosemusic.viewholder.MusicItemViewHolder;
import com.ss.android.ugc.aweme.shortvideo.model.MusicModel;

public interface MusicItemClickListener {
    void onItemClick(MusicItemViewHolder musicItemViewHolder, View view, MusicModel musicModel, int position);
}
