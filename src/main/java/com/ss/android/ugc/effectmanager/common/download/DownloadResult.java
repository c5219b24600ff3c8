package com.ss.android.ugc.effectmanager.common.download;

/** The end of one copy to disk: the file written and its size in bytes. */
public class DownloadResult {
    public final String filePath;
    public final long size;

    public DownloadResult(String filePath, long size) {
        this.filePath = filePath;
        this.size = size;
    }
}
