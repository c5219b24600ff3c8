package com.ss.android.ugc.aweme.poi.ui.detail.bubble

import com.bytedance.keva.Keva
import com.ss.android.ugc.aweme.poi.ui.detail.BubbleCallback

/**
 * One bubble's turn on a POI detail page. It may show once the page has shown no other bubble
 * yet, a day after the favourite reminder was last seen and a day after the user last collected
 * a place (both kept in the "poi_repo" store).
 */
class BubbleSession internal constructor(
    val sessionId: String,
    val callback: BubbleCallback,
    private val manager: BubbleManager
) {
    private var prepared = false
    private var lastDisplayTime = 0L
    private var lastCollectTime = 0L

    fun needsPrepare(): Boolean = !prepared

    /** Reads when the reminder was last seen and when a place was last collected. */
    fun prepare() {
        val repo = Keva.getRepo(REPO)
        lastDisplayTime = repo.getLong(KEY_DISPLAY_TIME, 0L)
        lastCollectTime = repo.getLong(KEY_COLLECT_TIME, 0L)
        prepared = true
    }

    fun canShow(): Boolean {
        if (!prepared || manager.hasShown()) return false
        val now = System.currentTimeMillis()
        return now - lastDisplayTime >= ONE_DAY && now - lastCollectTime >= ONE_DAY
    }

    companion object {
        const val REPO = "poi_repo"
        const val KEY_DISPLAY_TIME = "collect_display_latest_time"
        const val KEY_COLLECT_TIME = "collect_action_latest_time"
        const val ONE_DAY = 24L * 60 * 60 * 1000
    }
}
