package com.ss.android.ugc.tools.utils

import java.io.File

/** File-path checks used before a downloaded sticker or watermark file is read. */
object PathUtils {

    /** True when the path names an existing file or folder; null or blank gives false. */
    @JvmStatic
    fun exists(path: String?): Boolean = !path.isNullOrBlank() && File(path).exists()

    /** True when the path names an existing regular file. */
    @JvmStatic
    fun fileExists(path: String?): Boolean = !path.isNullOrBlank() && File(path).isFile
}
