/*
 * Download callback for the video being published. Progress updates feed the activity's progress
 * fields and its progress dialog, and failures go to handleFailure. A successful download is
 * checked for zero length, then either fetches music details in the background or starts the
 * publish directly. The activity's progress field is also what IdleFinishRunnable reads to detect
 * a download that never started.
 */
package com.ss.android.ugc.aweme.app;

import android.text.TextUtils;

import bolts.Task;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ui.progress.util.ProgressHelper;
import com.ss.android.ugc.aweme.framework.report.ExceptionReporter;
import com.ss.android.ugc.aweme.shortvideo.reaction.download.DownloadCallback;

import java.io.File;

public final class PublishVideoJumpActivity$2 extends DownloadCallback {
    public static ChangeQuickRedirect quickRedirect;
    final PublishVideoJumpActivity publishActivity;

    /**
     * dir and fileName are passed unchanged to the DownloadCallback constructor.
     */
    PublishVideoJumpActivity$2(PublishVideoJumpActivity publishVideoJumpActivity, String dir, String fileName) {
        super(dir, fileName);
        this.publishActivity = publishVideoJumpActivity;
    }

    @Override
    public final void onProgress(int progress, long totalLength, long currentLength) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(progress), Long.valueOf(totalLength), Long.valueOf(currentLength)}, this, quickRedirect, false, 54041).isSupported) {
            return;
        }
        super.onProgress(progress, totalLength, currentLength);
        // progress and currentProgress both receive the same value; IdleFinishRunnable reads
        // progress, and the progress dialog is refreshed afterwards.
        this.publishActivity.progress = progress;
        this.publishActivity.currentProgress = progress;
        ProgressHelper.update(this.publishActivity.progressDialog);
    }

    @Override
    public final void onFailure(Exception e, String url, Integer errorCode) {
        if (PatchProxy.proxy(new Object[]{e, url, errorCode}, this, quickRedirect, false, 54042).isSupported) {
            return;
        }
        super.onFailure(e, url, errorCode);
        this.publishActivity.handleFailure();
    }

    @Override
    public final void onSuccess(String url, String fullFilePath) {
        if (PatchProxy.proxy(new Object[]{url, fullFilePath}, this, quickRedirect, false, 54043).isSupported) {
            return;
        }
        super.onSuccess(url, fullFilePath);
        // A file that is empty or missing counts as a failed download, since File.length returns 0
        // in both cases. The failure is logged together with the activity's download URL.
        if (new File(fullFilePath).length() == 0) {
            StringBuilder sb = new StringBuilder();
            sb.append("WaterMarkComposer download file size == 0: ");
            sb.append(this.publishActivity.downloadUrl);
            ExceptionReporter.logException((Throwable) new Exception(sb.toString()));
            this.publishActivity.handleFailure();
            return;
        }
        // The path is stored on the activity before either publish route runs.
        this.publishActivity.downloadedFilePath = fullFilePath;
        // A null or empty musicId skips the music fetch and publishes right away.
        if (!TextUtils.isEmpty(this.publishActivity.musicId)) {
            // Fetch the music detail in the background before publishing
            PublishVideoJumpActivity activity = this.publishActivity;
            if (!PatchProxy.proxy(new Object[0], activity, PublishVideoJumpActivity.quickRedirect, false, 54062).isSupported) {
                Task.callInBackground(new MusicDetailCallable(activity));
            }
        } else {
            // Without music, publishing starts directly on the thread that delivered onSuccess.
            this.publishActivity.startPublish();
        }
    }
}
