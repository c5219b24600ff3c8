package com.ss.android.ugc.effectmanager.common.download;

import java.io.InputStream;

/** Opens a model file's address for reading. */
public interface Downloader2 {
    InputStream download(String url) throws Exception;
}
