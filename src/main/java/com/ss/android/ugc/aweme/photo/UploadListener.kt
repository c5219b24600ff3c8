package com.ss.android.ugc.aweme.photo

import com.ss.android.ugc.aweme.shortvideo.model.VideoCreation
import com.ss.ttuploader.TTImageInfo
import com.ss.ttuploader.TTImageUploader
import com.ss.ttuploader.TTImageUploaderListener

/** Ends the photo's upload task with the uploader's outcome, then closes the uploader. */
internal class UploadListener(private val task: PhotoUploadTask, private val uploader: TTImageUploader) : TTImageUploaderListener {
    override fun onNotify(what: Int, parameter: Long, info: TTImageInfo?) {
        when (what) {
            TTImageUploader.MSG_COMPLETE -> {
                task.set(VideoCreation(info?.message))
                uploader.close()
            }
            TTImageUploader.MSG_FAIL -> {
                task.setException(IllegalStateException("upload failed (${info?.errorCode ?: parameter}): ${info?.message}"))
                uploader.close()
            }
        }
    }
}
