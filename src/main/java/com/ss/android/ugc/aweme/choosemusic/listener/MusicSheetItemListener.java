package com.ss.android.ugc.aweme.choosemusic.listener;

import com.ss.android.ugc.aweme.music.model.MusicCollectionItem;

/** Hears a tap on a playlist row of the playlists adapter. */
public interface MusicSheetItemListener {
    void onItemClick(MusicCollectionItem item, int position);
}
