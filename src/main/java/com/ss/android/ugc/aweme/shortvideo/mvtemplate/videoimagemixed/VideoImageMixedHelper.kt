package com.ss.android.ugc.aweme.shortvideo.mvtemplate.videoimagemixed

/** The mixed video-and-picture edit's name for the same test as MixedMediaHelper. */
object VideoImageMixedHelper {
    @JvmStatic
    fun isImage(path: String?): Boolean = MixedMediaHelper.isImage(path)
}
