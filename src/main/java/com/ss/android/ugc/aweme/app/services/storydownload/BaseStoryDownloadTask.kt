/*
 * Shared base for story save tasks. bind supplies the story and listener, and the check methods
 * gate a download on storage and network, showing a failure toast when a check fails. Subclasses
 * supply getRequiredSpace and startDownload. A path reported through onFilePath either starts the
 * download or goes to onDownloadFailed, which cleans up on the main thread. The progress dialog
 * and temp path are set from outside and read by the cleanup helpers.
 */
package com.ss.android.ugc.aweme.app.services.storydownload

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.widget.Toast
import com.bytedance.ies.dmt.ui.toast.DmtToast
import com.bytedance.ies.ugc.appcontext.AppContextManager
import com.ss.android.base.util.thread.MainThreadHelper
import com.ss.android.common.util.NetworkUtils
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.TaskRunner
import com.ss.android.ugc.aweme.shortvideo.view.LoadingDialog
import com.ss.android.ugc.aweme.story.api.model.LifeStory
import com.ss.android.ugc.aweme.video.VideoFileUtils
import java.io.File

abstract class BaseStoryDownloadTask(mContext: Context) : StoryDownloadTaskBase() {

    /**
     * Nullable so that failure handling can skip dialog and toast work once it has been cleared.
     */
    @JvmField var mContext: Context? = mContext
    /**
     * Only bind assigns this and mDownloadListener, so bind must run before any path reads
     * mDownloadListener, or the lateinit access throws.
     */
    lateinit var mStory: LifeStory
        private set
    lateinit var mDownloadListener: DownloadListener
        private set
    lateinit var mProgressDialog: LoadingDialog
    lateinit var mTempPath: String

    open fun bind(story: LifeStory, listener: DownloadListener) {
        this.mStory = story
        this.mDownloadListener = listener
    }

    /**
     * 通知系统媒体库扫描文件
     */
    fun scanMediaFile(file: File) {
        val intent = Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE")
        intent.data = Uri.fromFile(file)
        AppContextManager.getApplicationContext().sendBroadcast(intent)
    }

    fun scanMediaPath(path: String) {
        if (TextUtils.isEmpty(path)) {
            return
        }
        scanMediaFile(File(path))
    }

    fun checkStorage(): Boolean {
        when {
            !VideoFileUtils.isStorageAvailable() -> {
                DmtToast.makeFailureToast(mContext, R.string.app_storage_unavailable).show()
                return false
            }
            VideoFileUtils.getAvailableSpace() < getRequiredSpace() -> {
                // 存储空间不足时延迟执行清理任务
                TaskRunner.instance.runDelayed(CleanupTask, 1000L)
                DmtToast.makeFailureToast(mContext, R.string.app_storage_not_enough).show()
                return false
            }
            else -> return true
        }
    }

    fun checkNetwork(): Boolean {
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            DmtToast.makeFailureToastWithDuration(mContext, R.string.app_network_unavailable, Toast.LENGTH_LONG).show()
            return false
        }
        return true
    }

    abstract fun getRequiredSpace(): Long

    /**
     * 下载文件路径有效时调用
     */
    abstract fun startDownload(checkUrl: Boolean)

    final override fun onFilePath(path: String?) {
        // Elvis binds tighter than <=, so a null path becomes 0 and fails like an empty one; any
        // non-empty path starts the download with checkUrl true.
        if (path?.length ?: 0 <= 0) {
            onDownloadFailed()
        } else {
            startDownload(true)
        }
    }

    /**
     * 下载失败
     */
    fun onDownloadFailed() {
        // The whole failure path runs on the main thread because it touches the dialog and shows a
        // toast; the temp file is deleted before the listener is called.
        MainThreadHelper.runOnMainThread(Runnable {
            deleteTempFile()
            mDownloadListener.onCompleteWithPath("")
            if (mContext != null) {
                dismissProgressDialog()
                DmtToast.makeFailureToast(mContext, R.string.app_error_retry).show()
            }
        })
    }

    fun deleteTempFile() {
        VideoFileUtils.deleteFile(mTempPath)
    }

    fun dismissProgressDialog() {
        // The catch also swallows the error from reading mProgressDialog before it was ever
        // assigned, so this can be called at any point.
        try {
            if (mProgressDialog.isShowing) {
                mProgressDialog.dismiss()
            }
        } catch (e: Exception) {
        }
    }

    interface DownloadListener {
        /**
         * 下载结束
         */
        fun onCompleteWithPath(path: String)

        fun onComplete()
    }

    companion object
}
