package com.ss.android.ugc.effectmanager.common.cache;

import java.io.InputStream;

/** Texts kept by key. */
public interface FileStore {
    void save(String key, String value);

    /** The text's bytes, or null when nothing is kept under the key. */
    InputStream read(String key);
}
