package com.ss.android.ugc.effectmanager.effect.listener;

import com.ss.android.ugc.effectmanager.effect.model.Effect;

/** An effect download listener that also hears the progress (0-100) and the total size in bytes. */
public interface IEffectDownloadProgressListener extends EffectFetchListener {
    void onProgress(Effect effect, int progress, long totalSize);
}
