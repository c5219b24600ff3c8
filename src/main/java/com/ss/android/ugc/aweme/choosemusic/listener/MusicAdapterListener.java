package com.ss.android.ugc.aweme.choosemusic.listener;

import com.ss.android.ugc.aweme.shortvideo.model.MusicModel;

/** Hears the actions on a music list's rows besides the pick: adding to or removing from favourites. */
public interface MusicAdapterListener {
    void onCollect(MusicModel music, int position);
}
