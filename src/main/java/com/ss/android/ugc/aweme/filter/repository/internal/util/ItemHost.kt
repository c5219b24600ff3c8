package com.ss.android.ugc.aweme.filter.repository.internal.util

import java.io.File

/** Path helpers of the effect repositories' files. */
object ItemHost {
    /** The path as a folder: ending with the separator, so that file names can follow. */
    @JvmStatic
    fun toDirectoryPath(path: String): String =
        if (path.endsWith(File.separator)) path else path + File.separator
}
