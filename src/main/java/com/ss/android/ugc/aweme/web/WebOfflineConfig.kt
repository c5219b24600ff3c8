package com.ss.android.ugc.aweme.web

import com.ss.android.ugc.aweme.app.AppContextHolder
import java.io.File

/**
 * Where the web resources kept for offline use lie: a root folder in the app's files, with one
 * channel folder of the app's pages in it.
 */
class WebOfflineConfig private constructor() {
    fun getRootDir(): String = File(AppContextHolder.getContext().filesDir, "offline").path

    fun getChannelDir(): String = CHANNEL

    /** The channel's folder. */
    fun getOfflineDir(): String = getRootDir() + File.separator + getChannelDir()

    companion object {
        const val CHANNEL = "aweme"
        private val INSTANCE = WebOfflineConfig()

        @JvmStatic
        fun getInstance(): WebOfflineConfig = INSTANCE
    }
}
