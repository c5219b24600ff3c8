package com.ss.android.ugc.aweme.music.service;

import com.ss.android.ugc.aweme.shortvideo.model.MusicWaveBean;
import com.ss.android.ugc.player.MusicLoadError;

/** Hears the loading of one music's audio file: start, progress, the file with its wave, or the failure. */
public interface MusicLoadListener {
    void onPrepare();

    void onStart();

    void onProgress(int progress);

    void onSuccess(String path, MusicWaveBean wave);

    void onFailed(MusicLoadError error);
}
