/*
 * Keeps the directory and file name it was made for and only exposes them, while the download
 * reports here. Subclasses override the four plain callbacks, each empty by default; overriding
 * onError stops the hand-off to onFailure.
 */
package com.ss.android.ugc.aweme.shortvideo.reaction.download;

import com.ss.android.socialbase.downloader.depend.AbsDownloadListener;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

/**
 * Hears one download into dir/fileName in the callbacks the app's code overrides: progress in
 * percent, success with the file's full path, and an error, which by default ends in onFailure.
 */
public class DownloadCallback extends AbsDownloadListener {
    private final String dir;
    private final String fileName;

    public DownloadCallback(String dir, String fileName) {
        this.dir = dir;
        this.fileName = fileName;
    }

    public String getDir() {
        return dir;
    }

    public String getFileName() {
        return fileName;
    }

    @Override
    public void onProgress(DownloadInfo info) {
        onProgress(info.getDownloadProcess(), info.getTotalBytes(), info.getCurBytes());
    }

    @Override
    public void onSuccessed(DownloadInfo info) {
        onSuccess(info.getUrl(), info.getTargetFilePath());
    }

    @Override
    public void onFailed(DownloadInfo info, BaseException e) {
        // A null exception still gives a call, with error code -1 and e passed on as null.
        onError(e, info.getUrl(), e != null ? e.getErrorCode() : -1);
    }

    @Override
    public void onCanceled(DownloadInfo info) {
        // A cancel counts as an error: a new BaseException with code -1 and message canceled.
        onError(new BaseException(-1, "canceled"), info.getUrl(), -1);
    }

    public void onProgress(int progress, long totalLength, long currentLength) {
    }

    public void onSuccess(String url, String fullFilePath) {
    }

    public void onError(Exception e, String url, Integer errorCode) {
        onFailure(e, url, errorCode);
    }

    public void onFailure(Exception e, String url, Integer errorCode) {
    }
}
