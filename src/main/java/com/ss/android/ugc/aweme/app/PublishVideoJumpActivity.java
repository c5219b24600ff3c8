package com.ss.android.ugc.aweme.app;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.socialbase.downloader.downloader.Downloader;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.account.AccountProxyService;
import com.ss.android.ugc.aweme.out.AVExternalServiceImpl;
import com.ss.android.ugc.aweme.permission.PermissionHelper;
import com.ss.android.ugc.aweme.services.IExternalService;
import com.ss.android.ui.progress.util.ProgressHelper;

import java.io.File;

/**
 * Opened by a link (aweme://publish/video?video_url=...&music_id=...): asks for storage, needs a
 * signed-in user, downloads the linked video, fetches its music when the link names one, and hands
 * both to the creation tools' publisher. Every failure toasts and finishes. Its steps run in the
 * named Runnables and callbacks of this package (the class has no anonymous classes, whose names
 * would clash with PublishVideoJumpActivity$2 and the others).
 */
public class PublishVideoJumpActivity extends AppCompatActivity implements ProgressHelper.Source {
    public static ChangeQuickRedirect quickRedirect;

    static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /** A download that has shown no progress by then fails the flow. */
    static final long IDLE_TIMEOUT_MS = 15000L;

    public final Handler handler = new Handler(Looper.getMainLooper());
    public volatile int progress;
    public volatile int currentProgress;
    public ProgressDialog progressDialog;
    public String downloadUrl;
    public String musicId;
    public volatile String downloadedFilePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri link = getIntent().getData();
        downloadUrl = param(link, "video_url");
        musicId = param(link, "music_id");
        if (TextUtils.isEmpty(downloadUrl)) {
            handler.post(new ToastFinishRunnable(this));
            return;
        }
        if (!AccountProxyService.userService().isLogin()) {
            handler.post(new LoginRedirectRunnable(this));
            return;
        }
        PermissionHelper.requestPermissions(this, PERMISSIONS, new PermissionResultHandler(this));
    }

    private String param(Uri link, String name) {
        String value = link != null && link.isHierarchical() ? link.getQueryParameter(name) : null;
        return value != null ? value : getIntent().getStringExtra(name);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public Activity getActivity() {
        return this;
    }

    @Override
    public int getCurrentProgress() {
        return currentProgress;
    }

    private IExternalService.PublishService publishService() {
        return AVExternalServiceImpl.createIExternalServicebyMonsterPlugin(false).publishService();
    }

    /** Storage granted: starts once no earlier publish is under way, else tries again in a second. */
    public void onPermissionsGranted() {
        if (isFinishing()) {
            return;
        }
        if (!publishService().checkIsAlreadyPublished(this)) {
            handler.postDelayed(new RetryPublishRunnable(this), 1000L);
            return;
        }
        handler.post(new ProceedRunnable(this));
    }

    public void onPermissionDenied() {
        handler.post(new DialogFinishRunnable(this));
    }

    /** Shows the progress and downloads the video into the cache. */
    public void proceed() {
        if (isFinishing()) {
            return;
        }
        progressDialog = ProgressHelper.show(this, getString(R.string.app_publish_downloading), this);
        progressDialog.setOnCancelListener(new FinishOnCancelListener(this));
        progressDialog.setButton(ProgressDialog.BUTTON_NEGATIVE, getString(android.R.string.cancel),
                new FinishOnClickListener(this));
        File dir = new File(getCacheDir(), "publish_jump");
        String name = "video_" + System.currentTimeMillis() + ".mp4";
        Downloader.with(this).url(downloadUrl).savePath(dir.getPath()).name(name)
                .subThreadListener(new PublishVideoJumpActivity$2(this, dir.getPath(), name)).download();
        handler.postDelayed(new IdleFinishRunnable(this), IDLE_TIMEOUT_MS);
    }

    /** From any thread: the flow failed. */
    public void handleFailure() {
        handler.post(new DialogFinishRunnable(this));
    }

    /** From any thread: hands the downloaded video to the publisher, then finishes. */
    public void startPublish() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post(new StartPublishRunnable(this));
            return;
        }
        if (isFinishing()) {
            return;
        }
        publishService().publishVideo(this, downloadedFilePath, new IllegalVideoFunction(this), NullInvokeFunction.INSTANCE);
        finish();
    }

    @Override
    public void finish() {
        handler.removeCallbacksAndMessages(null);
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.finish();
    }

    /** Runs startPublish on the main thread. */
    static final class StartPublishRunnable implements Runnable {
        private final PublishVideoJumpActivity activity;

        StartPublishRunnable(PublishVideoJumpActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            activity.startPublish();
        }
    }
}
