package com.ss.android.ugc.aweme.poi.live.ui

/**
 * The show callback of the floating live card: nothing beyond the card's own handling.
 */
object NoOpCallbackTwo : (Long) -> Unit {
    override fun invoke(roomId: Long) {
    }
}
