package com.ss.android.ugc.aweme.media.util

import com.ss.android.ugc.aweme.music.media.model.MediaModel
import com.ss.android.ugc.aweme.shortvideo.mvtemplate.videoimagemixed.MixedMediaHelper

/** Whether a picked media file is a video: by its MIME type, else by its file name. */
object VideoMediaChecker {
    private val VIDEO_EXTENSIONS = setOf("mp4", "mov", "3gp", "mkv", "webm", "m4v", "avi")

    @JvmStatic
    fun isVideo(media: MediaModel?): Boolean {
        if (media == null) return false
        val mime = media.mimeType
        if (!mime.isNullOrEmpty()) return mime.startsWith("video/")
        return MixedMediaHelper.extension(media.filePath) in VIDEO_EXTENSIONS
    }
}
