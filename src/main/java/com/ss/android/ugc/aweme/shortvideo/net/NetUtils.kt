package com.ss.android.ugc.aweme.shortvideo.net

import android.content.Context
import android.net.ConnectivityManager

/** The device's network state. */
object NetUtils {
    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean = getNetworkType(context) != -1

    /** The type of the active network (ConnectivityManager.TYPE_...), or -1 when none is connected. */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun getNetworkType(context: Context): Int {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return -1
        val info = manager.activeNetworkInfo ?: return -1
        return if (info.isConnected) info.type else -1
    }
}
