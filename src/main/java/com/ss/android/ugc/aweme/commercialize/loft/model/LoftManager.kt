package com.ss.android.ugc.aweme.commercialize.loft.model

import android.app.Activity
import android.content.Context
import androidx.core.content.ContextCompat
import com.google.common.util.concurrent.Futures
import java.io.File
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Readies brand lofts (an activity's "second floor" above the feed): asks for a loft's data, has
 * its package downloaded and unpacked into the app's files, and tells its listeners, on the main
 * thread, that the loft is ready or why not. The app keeps one (LoftManagerSingleton).
 */
class LoftManager(context: Context) {
    val context: Context = context.applicationContext ?: context

    interface Listener {
        fun onLoftReady(requestId: String, data: LoftData)

        /** Ready, and the loft opens its page at once (LoftDataChecks.hasAlternateFlow). */
        fun onLoftAlternateReady(requestId: String, data: LoftData)

        fun onLoftError(requestId: String, code: Int, error: Throwable?)
    }

    private val listeners = CopyOnWriteArrayList<Listener>()

    /** The last loft made ready, or null. */
    var loftData: LoftData? = null
        private set

    fun addListener(listener: Listener) {
        listeners.addIfAbsent(listener)
    }

    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

    /**
     * Readies the loft of activityId for the page of context; the request is known by the activity
     * id. Nothing is told once that page has gone.
     */
    fun request(activityId: String, context: Context) {
        Futures.addCallback(LoftApi.api.fetchLoft(activityId),
            DownloadCallback(this, activityId, WeakReference(context)), ContextCompat.getMainExecutor(this.context))
    }

    fun updateLoftData(data: LoftData) {
        loftData = data
    }

    /** The folder packages are downloaded into. */
    fun getSavePath(): String = File(context.filesDir, "loft").path

    fun getSaveName(data: LoftData): String = "${data.id}.zip"

    /** The folder a loft's package is unpacked into. */
    fun getResourcePath(data: LoftData): String = File(getSavePath(), data.id.orEmpty()).path

    fun notifyReady(requestId: String, data: LoftData, contextRef: WeakReference<Context>) {
        if (pageAlive(contextRef)) listeners.forEach { it.onLoftReady(requestId, data) }
    }

    fun notifyAlternateReady(requestId: String, data: LoftData, contextRef: WeakReference<Context>) {
        if (pageAlive(contextRef)) listeners.forEach { it.onLoftAlternateReady(requestId, data) }
    }

    fun notifyError(requestId: String, code: Int, contextRef: WeakReference<Context>, error: Throwable?) {
        if (pageAlive(contextRef)) listeners.forEach { it.onLoftError(requestId, code, error) }
    }

    private fun pageAlive(contextRef: WeakReference<Context>): Boolean {
        val page = contextRef.get() ?: return false
        return !(page is Activity && page.isFinishing)
    }

    companion object {
        /** The server has no loft for the request. */
        const val NO_DATA = 1
        const val REQUEST_FAILED = 2
        /** The loft's data breaks a rule of LoftDataChecks. */
        const val INVALID_DATA = 3
        const val DOWNLOAD_FAILED = 4
        const val UNPACK_FAILED = 5
    }
}
