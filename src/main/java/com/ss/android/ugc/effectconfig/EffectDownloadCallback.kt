/*
 * Logs model download events to logcat under one tag. It keeps no state, so the same object can be
 * handed to every download.
 */
package com.ss.android.ugc.effectconfig

import android.util.Log
import com.ss.android.ugc.effectmanager.common.download.Callback2

/** Hears model downloads: logs their progress and each one's end. */
object EffectDownloadCallback : Callback2, com.ss.android.ugc.effectmanager.common.download.EffectDownloadCallback {
    override fun onProgress(name: String, progress: Int) {
        Log.d("EffectDownloadCallback", "model $name at $progress%")
    }

    override fun onSuccess(name: String, path: String) {
        Log.d("EffectDownloadCallback", "model $name saved at $path")
    }

    /**
     * Passing e as the third argument makes logcat print its stack trace after the message.
     */
    override fun onFailure(name: String, e: Exception) {
        Log.w("EffectDownloadCallback", "model $name not downloaded", e)
    }
}
