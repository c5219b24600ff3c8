package com.ss.android.ugc.aweme.app.services.storydownload

import android.content.Context
import com.ss.android.socialbase.downloader.downloader.Downloader
import com.ss.android.ugc.aweme.base.TaskRunner
import com.ss.android.ugc.aweme.bl.storage.StoragePathHelper
import com.ss.android.ugc.aweme.shortvideo.view.LoadingDialog
import com.ss.android.ugc.aweme.watermark.WaterMarkServiceImpl
import java.io.File

/**
 * Saves a story video: downloads it with progress, then writes it to the album folder through the
 * watermark service (SaveVideoRunnable, WatermarkListener). Without that service the video is
 * downloaded straight into the album folder.
 */
class WatermarkSaveTask(context: Context, private val videoWidthIn: Int, private val videoHeightIn: Int) : BaseStoryDownloadTask(context) {
    @JvmField var progress = 0
    @JvmField val progressRunnable = Runnable {
        if (mContext != null) {
            mProgressDialog.setProgress(progress)
        }
    }
    @JvmField val hasWatermarkSupport: Boolean = WaterMarkServiceImpl.createIWaterMarkServicebyMonsterPlugin(false) != null
    val videoWidth: Int get() = videoWidthIn
    val videoHeight: Int get() = videoHeightIn
    lateinit var mOutPath: String
    val outputPath: String get() = mOutPath

    override fun getRequiredSpace(): Long = REQUIRED_SPACE

    /** Checks storage and network, then downloads the video at url. */
    fun start(url: String?) {
        val context = mContext ?: return
        if (url.isNullOrEmpty() || !checkStorage() || !checkNetwork()) {
            mDownloadListener.onCompleteWithPath("")
            return
        }
        val name = "story_" + System.currentTimeMillis() + ".mp4"
        mOutPath = StoragePathHelper.getSavePath(context) + name
        val target = if (hasWatermarkSupport) File(StoryTempFiles.dir(context), name) else File(mOutPath)
        mTempPath = target.path
        mProgressDialog = LoadingDialog.showLoading(context, context.getString(com.ss.android.ugc.aweme.R.string.app_story_saving))
        Downloader.with(context).url(url).savePath(target.parent).name(name)
                .subThreadListener(WatermarkDownloadCallback(this, target.parent, name)).download()
    }

    override fun startDownload(checkUrl: Boolean) {
        TaskRunner.instance.run(SaveVideoRunnable(this, true))
    }

    companion object {
        const val REQUIRED_SPACE = 50L * 1024 * 1024
        /** The download fills the bar up to BASE_PROGRESS, the watermark the PROGRESS_RANGE after it. */
        const val BASE_PROGRESS = 50
        const val PROGRESS_RANGE = 50
        const val PROGRESS_MAX = WaterMarkServiceImpl.PROGRESS_STEPS
    }
}
