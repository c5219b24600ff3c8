package com.ss.android.ugc.aweme.poi.ui.detail.bubble

import com.ss.android.ugc.aweme.poi.ui.detail.BubbleCallback

/**
 * Keeps the bubbles of the POI detail pages apart: each registers a session, and once one bubble
 * has shown on a page no other does until that page is left (reset).
 */
class BubbleManager private constructor() {
    private val sessions = LinkedHashMap<String, BubbleSession>()
    private var shown = false

    @Synchronized
    fun register(sessionId: String, callback: BubbleCallback): BubbleSession =
        sessions.getOrPut(sessionId) { BubbleSession(sessionId, callback, this) }

    @Synchronized
    fun unregister(sessionId: String) {
        sessions.remove(sessionId)
    }

    /** A bubble just showed. */
    @Synchronized
    fun onShown() {
        shown = true
    }

    @Synchronized
    fun hasShown(): Boolean = shown

    /** The page was left: its sessions end, and the next page may show a bubble again. */
    @Synchronized
    fun reset() {
        sessions.clear()
        shown = false
    }

    companion object {
        private val INSTANCE = BubbleManager()

        @JvmStatic
        fun getInstance(): BubbleManager = INSTANCE
    }
}
