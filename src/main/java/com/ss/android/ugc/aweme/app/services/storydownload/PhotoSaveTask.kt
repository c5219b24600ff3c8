package com.ss.android.ugc.aweme.app.services.storydownload

import android.content.Context
import com.ss.android.socialbase.downloader.downloader.Downloader
import com.ss.android.ugc.aweme.base.TaskRunner
import com.ss.android.ugc.aweme.bl.storage.StoragePathHelper
import com.ss.android.ugc.aweme.shortvideo.view.LoadingDialog
import java.io.File

/**
 * Saves a story photo: downloads it into the cache with progress, then has the creation tools'
 * process service copy it to the album folder (SaveRunnable, SaveProcessCallback).
 */
class PhotoSaveTask(context: Context) : BaseStoryDownloadTask(context) {
    @JvmField var progress = 0
    @JvmField val progressRunnable = Runnable {
        if (mContext != null) {
            mProgressDialog.setProgress(progress)
        }
    }
    lateinit var outputPath: String

    override fun getRequiredSpace(): Long = REQUIRED_SPACE

    /** Checks storage and network, then downloads the photo at url. */
    fun start(url: String?) {
        val context = mContext ?: return
        if (url.isNullOrEmpty() || !checkStorage() || !checkNetwork()) {
            mDownloadListener.onCompleteWithPath("")
            return
        }
        val tempDir = StoryTempFiles.dir(context)
        val name = "story_" + System.currentTimeMillis() + ".jpg"
        mTempPath = File(tempDir, name).path
        outputPath = StoragePathHelper.getSavePath(context) + name
        mProgressDialog = LoadingDialog.showLoading(context, context.getString(com.ss.android.ugc.aweme.R.string.app_story_saving))
        Downloader.with(context).url(url).savePath(tempDir.path).name(name)
                .subThreadListener(ChunkDownloadCallback(this, tempDir.path, name)).download()
    }

    override fun startDownload(checkUrl: Boolean) {
        TaskRunner.instance.run(SaveRunnable(this, true))
    }

    companion object {
        const val REQUIRED_SPACE = 10L * 1024 * 1024
    }
}
