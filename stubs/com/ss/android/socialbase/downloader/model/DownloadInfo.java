// Stand-in for the maker's downloader SDK (com.ss.android.socialbase.downloader), which no registry serves.
// The state of one download as its listener sees it.
package com.ss.android.socialbase.downloader.model;

import java.io.File;

public class DownloadInfo {
    private final int id;
    private final String url;
    private final String savePath;
    private final String name;
    private volatile long curBytes;
    private volatile long totalBytes = -1;

    public DownloadInfo(int id, String url, String savePath, String name) {
        this.id = id;
        this.url = url;
        this.savePath = savePath;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getSavePath() {
        return savePath;
    }

    public String getName() {
        return name;
    }

    public String getTargetFilePath() {
        return new File(savePath, name).getPath();
    }

    public long getCurBytes() {
        return curBytes;
    }

    /** -1 while the size is unknown. */
    public long getTotalBytes() {
        return totalBytes;
    }

    /** Percent done, 0 to 100; 0 while the size is unknown. */
    public int getDownloadProcess() {
        long total = totalBytes;
        if (total <= 0) {
            return 0;
        }
        return (int) Math.min(100, curBytes * 100 / total);
    }

    public void setCurBytes(long curBytes) {
        this.curBytes = curBytes;
    }

    public void setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
    }
}
