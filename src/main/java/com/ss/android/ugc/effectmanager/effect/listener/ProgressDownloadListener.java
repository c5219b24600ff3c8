package com.ss.android.ugc.effectmanager.effect.listener;

import com.ss.android.ugc.effectmanager.effect.model.ProviderEffect;

/** A provider sticker download's listener that also hears its progress (percent, total bytes). */
public interface ProgressDownloadListener extends DownloadListener {
    void onProgress(ProviderEffect effect, int progress, long total);
}
