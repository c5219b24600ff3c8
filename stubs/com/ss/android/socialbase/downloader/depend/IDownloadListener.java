// Stand-in for the maker's downloader SDK (com.ss.android.socialbase.downloader), which no registry serves.
// What a download reports: start, progress, then one of success, failure or cancel.
package com.ss.android.socialbase.downloader.depend;

import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

public interface IDownloadListener {
    void onStart(DownloadInfo info);

    void onProgress(DownloadInfo info);

    void onSuccessed(DownloadInfo info);

    void onFailed(DownloadInfo info, BaseException e);

    void onCanceled(DownloadInfo info);
}
