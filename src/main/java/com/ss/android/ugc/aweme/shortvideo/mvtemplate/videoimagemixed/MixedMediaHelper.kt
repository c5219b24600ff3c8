package com.ss.android.ugc.aweme.shortvideo.mvtemplate.videoimagemixed

import java.util.Locale

/** Tells the pictures from the videos of a mixed pick by the file name's extension. */
object MixedMediaHelper {
    private val IMAGE_EXTENSIONS = setOf("jpg", "jpeg", "png", "webp", "gif", "bmp", "heic", "heif")

    @JvmStatic
    fun extension(path: String?): String {
        if (path == null) return ""
        val name = path.substringAfterLast('/')
        val dot = name.lastIndexOf('.')
        return if (dot < 0) "" else name.substring(dot + 1).lowercase(Locale.ROOT)
    }

    @JvmStatic
    fun isImage(path: String?): Boolean = extension(path) in IMAGE_EXTENSIONS
}
