// Stand-in for the maker's downloader SDK (com.ss.android.socialbase.downloader), which no registry serves.
// One download as the older listener form names it: the same facts as DownloadInfo.
package com.ss.android.socialbase.downloader.model;

public class DownloadTask extends DownloadInfo {
    public DownloadTask(int id, String url, String savePath, String name) {
        super(id, url, savePath, name);
    }
}
