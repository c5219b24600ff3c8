package com.ss.android.ugc.aweme.music.service;

import com.ss.android.ugc.aweme.shortvideo.model.MusicModel;

/** Hears how a music fetch ended: the track by its id, or the error. */
public interface MusicFetchCallback {
    void onMusicFetched(String musicId, MusicModel musicModel);

    void onError(Exception e);
}
