package com.ss.android.ugc.aweme.choosemusic.listener;

import com.ss.android.ugc.aweme.music.model.MusicCollectionItem;

/** Hears a tap on a row of a music list page's playlists. */
public interface MusicListListener {
    void onItemClick(MusicCollectionItem item, int position);
}
