package com.ss.android.ugc.aweme.utils

import java.io.File

/** Finds the web resources kept for offline use. */
object WebOfflineUtils {
    /** Whether offline resources are kept at all (their folder exists). */
    @JvmStatic
    fun isOfflineEnabled(): Boolean =
        File(com.ss.android.ugc.aweme.web.WebOfflineConfig.getInstance().getOfflineDir()).isDirectory

    /** The folder of the resource under the offline folder dir. */
    @JvmStatic
    fun getResourcePath(dir: String, resource: String): String = dir + File.separator + resource
}
