package com.ss.android.ugc.aweme.shortvideo.util;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** A video's cached cover: its key (the video's path) and the cover file kept in the app's cache. */
final class CoverCacheEntry {
    public static ChangeQuickRedirect patchRedirect;
    /** The covers made so far, by key. */
    static final Map<String, CoverCacheInfo> entries = new ConcurrentHashMap<>();

    final String key;
    final File file;

    private CoverCacheEntry(String key, File file) {
        this.key = key;
        this.file = file;
    }

    static CoverCacheEntry obtain(Context context, String path) {
        File dir = new File(context.getCacheDir(), "video_covers");
        return new CoverCacheEntry(path, new File(dir, Integer.toHexString(path.hashCode()) + ".jpg"));
    }
}
