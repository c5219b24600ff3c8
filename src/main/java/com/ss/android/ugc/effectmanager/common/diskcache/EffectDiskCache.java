package com.ss.android.ugc.effectmanager.common.diskcache;

import com.ss.android.ugc.effectmanager.EffectConfiguration;
import com.ss.android.ugc.effectmanager.common.cache.SimpleFileCache;

/** The disk cache of an effect folder; it needs the folder to exist and be writable. */
public class EffectDiskCache extends SimpleFileCache {
    public EffectDiskCache(EffectConfiguration configuration) {
        super(configuration.getEffectDir().getAbsolutePath());
        if (!dir.isDirectory() || !dir.canWrite()) {
            throw new IllegalStateException("effect folder not writable: " + dir);
        }
    }
}
