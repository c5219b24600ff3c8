// Stand-in for the maker's downloader SDK (com.ss.android.socialbase.downloader), which no registry serves.
// What a download reports: start, progress, then one of success, failure or cancel.
package com.ss.android.socialbase.downloader.depend;

import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.model.DownloadTask;

public interface IDownloadListener {
    // Each report comes in two forms, a listener overrides the ones it wants: the DownloadInfo
    // form and the older DownloadTask form (with its prepare, first start and first success).
    default void onStart(DownloadInfo info) {
    }

    default void onProgress(DownloadInfo info) {
    }

    default void onSuccessed(DownloadInfo info) {
    }

    default void onFailed(DownloadInfo info, BaseException e) {
    }

    default void onCanceled(DownloadInfo info) {
    }

    default void onPrepare(DownloadTask task) {
    }

    default void onStart(DownloadTask task) {
    }

    default void onFirstStart(DownloadTask task) {
    }

    default void onProgress(DownloadTask task) {
    }

    default void onPause(DownloadTask task) {
    }

    default void onSuccessed(DownloadTask task) {
    }

    default void onFirstSuccess(DownloadTask task) {
    }

    default void onFailed(DownloadTask task, BaseException e) {
    }

    default void onCancel(DownloadTask task) {
    }
}
