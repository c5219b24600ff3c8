package com.ss.android.ugc.aweme.music.service;

import com.ss.android.ugc.aweme.shortvideo.model.MusicWaveBean;
import com.ss.android.ugc.download.DownloadError;

/** Hears one music download: start, progress, the file with its wave, an error, or a failure to start. */
public interface MusicDownloadCallback {
    void onStart();

    void onProgress(int progress);

    void onError(DownloadError error);

    void onSuccess(String filePath, MusicWaveBean wave);

    void onFailed();
}
