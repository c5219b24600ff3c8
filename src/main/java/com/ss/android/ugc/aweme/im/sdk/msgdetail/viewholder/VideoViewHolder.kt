package com.ss.android.ugc.aweme.im.sdk.msgdetail.viewholder

import android.app.Activity
import android.os.Environment
import android.view.View
import android.widget.VideoView
import androidx.recyclerview.widget.RecyclerView
import bolts.Task
import com.bytedance.ies.dmt.ui.toast.DmtToast
import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.im.sdk.msgdetail.model.EncryptedVideoContent
import com.ss.android.ugc.aweme.im.sdk.videofileplay.VideoFileManager
import com.ss.android.ugc.aweme.im.sdk.videofileplay.model.VideoFileResult
import com.ss.android.ugc.aweme.video.VideoFileUtils
import java.io.File

/**
 * A chat video in the media browser: found by its storage key and played; "Save" keeps a copy in
 * the app's movies folder (downloaded and decrypted when there is no copy yet).
 */
class VideoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /** The file's first URL; null when there is none. */
        @JvmStatic
        fun resolvePath(data: VideoFileResult.Data?): String? = data?.urlList?.firstOrNull()
    }

    var encryptedContent: EncryptedVideoContent? = null
    var videoPath: String? = null
    var videoUrl: String? = null
    var videoController: VideoController? = VideoController(itemView.findViewById<VideoView>(R.id.im_media_video))
    private val saveView: View = itemView.findViewById(R.id.im_media_save)

    init {
        saveView.setOnClickListener { saveVideo() }
    }

    fun bind(content: EncryptedVideoContent) {
        encryptedContent = content
        videoPath = null
        val tosKey = content.tosKey ?: return
        videoUrl = tosKey
        VideoFileManager.queryVideoFile(tosKey).continueWith(PathResultContinuation(this, buildSavePath(tosKey)), Task.UI_THREAD_EXECUTOR)
    }

    /** Saves the video when there is room for it. */
    fun saveVideo() {
        saveView.isEnabled = false
        StorageCheckCallback(this).run(VideoFileUtils.isStorageAvailable())
    }

    fun getHostActivity(): Activity? = itemView.context as? Activity

    fun showToast(resId: Int) {
        itemView.post { DmtToast.makeText(itemView.context, resId).show() }
    }

    /** The save has ended: done, or failed. */
    fun setLoading(saved: Boolean) {
        itemView.post {
            saveView.isEnabled = true
            DmtToast.makeText(itemView.context, if (saved) R.string.im_media_saved else R.string.im_media_save_failed).show()
        }
    }

    fun isLocalFileExists(path: String?): Boolean = path != null && File(path).isFile

    fun buildSavePath(name: String?): String {
        val dir = itemView.context.getExternalFilesDir(Environment.DIRECTORY_MOVIES) ?: itemView.context.filesDir
        dir.mkdirs()
        return File(dir, "$name.mp4").path
    }

    fun copyFile(source: String, target: String) {
        Task.call(SaveFileTask(source, target), Task.BACKGROUND_EXECUTOR)
    }
}
