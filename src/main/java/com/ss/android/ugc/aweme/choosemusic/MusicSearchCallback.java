package com.ss.android.ugc.aweme.choosemusic;

import com.ss.android.ugc.aweme.shortvideo.model.MusicModel;

/** Hears a pick among the music search's results (before the pick itself is handled). */
public interface MusicSearchCallback {
    void onResultClick(MusicModel music, int position);
}
