package com.ss.android.ugc.aweme.commerce.sdk.media

import android.view.ViewGroup
import java.lang.ref.WeakReference

/**
 * The cells of a shop session where a video may play. The video engine is outside this app, so
 * nothing plays; the session only keeps its containers until it is released.
 */
object StoreVideoManager {
    private val containers = HashMap<String, MutableList<WeakReference<ViewGroup>>>()

    @JvmStatic
    fun attachVideoContainer(sessionId: String, container: ViewGroup?) {
        container ?: return
        synchronized(containers) {
            val list = containers.getOrPut(sessionId) { ArrayList() }
            list.removeAll { it.get() == null || it.get() === container }
            list.add(WeakReference(container))
        }
    }

    @JvmStatic
    fun release(sessionId: String) {
        synchronized(containers) { containers.remove(sessionId) }
    }
}
