package com.ss.android.ugc.effectmanager.common.download;

/** Hears the progress of a model download (percent). */
public interface EffectDownloadCallback {
    void onProgress(String name, int progress);
}
