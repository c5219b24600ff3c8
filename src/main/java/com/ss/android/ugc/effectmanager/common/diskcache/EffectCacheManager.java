/*
 * Keeps one process-wide map from an effect folder's path to the cache object kept for it;
 * getCache answers null until putCache has put one.
 */
package com.ss.android.ugc.effectmanager.common.diskcache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The effect caches in use, one per effect folder. */
public final class EffectCacheManager {
    private static final EffectCacheManager INSTANCE = new EffectCacheManager();
    /**
     * A ConcurrentHashMap lets threads get and put at once, but it refuses null folders and null
     * caches.
     */
    private final Map<String, Object> caches = new ConcurrentHashMap<>();

    public static EffectCacheManager getInstance() {
        return INSTANCE;
    }

    public Object getCache(String dir) {
        return caches.get(dir);
    }

    public void putCache(String dir, Object cache) {
        caches.put(dir, cache);
    }
}
